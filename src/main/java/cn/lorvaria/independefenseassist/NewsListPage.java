/*
 * Hosts a HotRoleFragment in list_container and wires the search button to pass the typed text to
 * that fragment's setParams. Subclasses reuse it unchanged.
 */
package cn.lorvaria.independefenseassist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import cn.lorvaria.independefenseassist.fragment.HotRoleFragment;

/**
 * 攻略列表页: 标题, 搜索框和"typeid"(或"sid")的攻略列表
 */
public class NewsListPage extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		setContentView(R.layout.news_list);
		HotRoleFragment list = (HotRoleFragment) getSupportFragmentManager()
				.findFragmentById(R.id.list_container);
		// Null only on first creation. After recreation the manager has already restored the
		// fragment with its arguments, so it is not added twice.
		if (list == null) {
			list = new HotRoleFragment();
			Bundle args = new Bundle();
			// Either extra ends up under "typeid": "typeid" wins, then "sid", then 0. An intent
			// with only sid=20641 gives typeid 20641.
			args.putInt("typeid", getIntent().getIntExtra("typeid",
					getIntent().getIntExtra("sid", 0)));
			list.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.list_container, list).commit();
		}
		final HotRoleFragment fragment = list;
		final EditText searchKey = findViewById(R.id.search_key);
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.setParams(searchKey.getText().toString());
			}
		});
	}
}
