/*
 * Sets no content view, so the screen is empty apart from the title taken from the "title" extra.
 */
package cn.lorvaria.independefenseassist;

import android.app.Activity;
import android.os.Bundle;

/**
 * 图鉴大全, 显示传入的标题
 */
public class DuiZhanPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
	}
}
