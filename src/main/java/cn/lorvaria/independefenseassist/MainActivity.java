/*
 * Its window content is a single GudegFragmentone, and it holds no views of its own.
 */
package cn.lorvaria.independefenseassist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.lorvaria.independefenseassist.fragment.GudegFragmentone;

/**
 * 启动页, 显示首页菜单
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start. After recreation the manager restores the fragment itself, and
		// adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new GudegFragmentone()).commit();
		}
	}
}
