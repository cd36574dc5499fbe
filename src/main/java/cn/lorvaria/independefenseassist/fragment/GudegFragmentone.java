/*
 * A menu screen of nine image tiles. Tapping a tile plays a click animation, logs a numbered
 * analytics event, then opens another page, in most cases with a title and an id as intent extras.
 * onCreateView inflates first_menu, takes the shared request queue and, on newer devices, runs a
 * flip animation over the whole view. It then calls initView, which makes this fragment the click
 * listener of every tile. onResume and onPause report this page's start and end to MobclickAgent,
 * so time spent here is counted under the name "GudegFragmentone".
 */
package cn.lorvaria.independefenseassist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorvaria.independefenseassist.DuiZhanPage;
import cn.lorvaria.independefenseassist.LoveActivity;
import cn.lorvaria.independefenseassist.MainApplication;
import cn.lorvaria.independefenseassist.NewGiftPage;
import cn.lorvaria.independefenseassist.NewsListPage;
import cn.lorvaria.independefenseassist.NewsListPage2;
import cn.lorvaria.independefenseassist.R;
import cn.lorvaria.independefenseassist.SpecicalRaiderPage;
import cn.lorvaria.independefenseassist.VideoListPage;
import cn.lorvaria.independefenseassist.data.GGData;
import cn.lorvaria.independefenseassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.independefenseassist.util.SwitchAnimationUtil;
import com.android.volley.RequestQueue;

import com.umeng.analytics.MobclickAgent;

public class GudegFragmentone extends Fragment implements View.OnClickListener {
	private View firstView;
	private ImageView layoutzxgx;
	private ImageView layouttswf;
	private ImageView layoutstl;
	private ImageView layoutzyhq;
	private ImageView layoutzdjq;
	private ImageView layoutqhgl;
	private ImageView layouttjdq;
	private ImageView layoutgssp;
	private ImageView layoutlbdq;
	private GGData addata;
	private RequestQueue queue;
	private int le = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With a null parent, layout_ attributes on the root of first_menu are not resolved
		// against any container.
		firstView = View.inflate(getActivity(), R.layout.first_menu, null);
		queue = MainApplication.queue;
		// The flip animation only runs on API 14 and above; older devices show the menu without
		// it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			new SwitchAnimationUtil().startAnimation(firstView, SwitchAnimationUtil.AnimationType.FLIP_HORIZON);}
		// initView reads firstView, so it has to come after the inflation above.
		initView();
		return firstView;

	}

	/**
	 * This must run after firstView is inflated. All nine ids must exist in first_menu as
	 * ImageViews, or the cast or the listener call fails.
	 */
	private void initView() {
		layoutzxgx = firstView.findViewById(R.id.layout_01);
		layouttswf = firstView.findViewById(R.id.layout_02);
		layoutstl = firstView.findViewById(R.id.layout_03);
		layoutzyhq = firstView.findViewById(R.id.layout_04);
		layoutzdjq = firstView.findViewById(R.id.layout_05);
		layoutqhgl = firstView.findViewById(R.id.layout_06);
		layouttjdq = firstView.findViewById(R.id.layout_07);
		layoutgssp = firstView.findViewById(R.id.layout_08);
		layoutlbdq = firstView.findViewById(R.id.layout_09);

		layoutzxgx.setOnClickListener(this);
		layouttswf.setOnClickListener(this);
		layoutstl.setOnClickListener(this);
		layoutzyhq.setOnClickListener(this);
		layoutzdjq.setOnClickListener(this);
		layoutqhgl.setOnClickListener(this);
		layouttjdq.setOnClickListener(this);
		layoutgssp.setOnClickListener(this);
		layoutlbdq.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// Routing happens inside the callback, so a page only opens once ButtonClickAnimationUtil
		// calls back. The comparisons below use the callback's own view parameter, not the outer
		// one.
		ButtonClickAnimationUtil.animateClickView(v, new ButtonClickAnimationUtil.ClickAnimation() {
			@Override
			public void onClick(View v) {
				// Tiles are matched by identity with the fields set in initView. Any other view
				// does nothing.
				if (v == layoutzxgx) {
					// Event ids run 001 to 009 in the same order as layout_01 to layout_09.
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist001");
					Intent intent = new Intent(getActivity(), NewsListPage2.class);
					// NewsListPage2 reads "typeid", while the special-play and video pages below
					// take an "sid" extra instead.
					intent.putExtra("typeid", 20633);
					intent.putExtra("title", "最新更新");
					startActivity(intent);
				} else if (v == layouttswf) {
					MobclickAgent.onEvent(getActivity(), "independefenseassist002");
					Intent intent = new Intent(getActivity(),
							SpecicalRaiderPage.class);
					// 31064 is sent under "sid", not "typeid", so the receiving page must read
					// that key.
					intent.putExtra("sid", 31064);
					intent.putExtra("title", "特色玩法");
					startActivity(intent);

				} else if (v == layoutstl) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist003");
					// LoveActivity is started with no extras.
					Intent intent = new Intent(getActivity(),
							LoveActivity.class);

					startActivity(intent);
				} else if (v == layoutzyhq) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist004");
					Intent intent = new Intent(getActivity(),
							NewsListPage.class);
					// Three tiles share NewsListPage and differ only in typeid (4137, 5163, 5165)
					// and title.
					intent.putExtra("typeid", 4137);
					intent.putExtra("title", "资源获取");
					startActivity(intent);
				} else if (v == layoutzdjq) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist005");
					Intent intent = new Intent(getActivity(),
							NewsListPage.class);
					intent.putExtra("typeid", 5163);
					intent.putExtra("title", "战斗技巧");
					startActivity(intent);
				} else if (v == layoutqhgl) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist006");
					Intent intent = new Intent(getActivity(),
							NewsListPage.class);
					intent.putExtra("typeid", 5165);
					intent.putExtra("title", "强化攻略");
					startActivity(intent);
				} else if (v == layouttjdq) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist007");
					Intent intent = new Intent(getActivity(),
							DuiZhanPage.class);
					// DuiZhanPage only gets a title and no id.
					intent.putExtra("title", "图鉴大全");
					startActivity(intent);
				} else if (v == layoutgssp) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist008");
					Intent intent = new Intent(getActivity(),
							VideoListPage.class);
					intent.putExtra("sid", 20641);
					intent.putExtra("title", "高手视频");
					startActivity(intent);
				} else if (v == layoutlbdq) {
					MobclickAgent.onEvent(MainApplication.gApp, "independefenseassist009");
					Intent intent = new Intent(getActivity(),
							NewGiftPage.class);
					// NewGiftPage is also started with no extras.
					startActivity(intent);
				}
			}
		});



	}


	@Override
	public void onPause() {
		super.onPause(); //统计时长
		// Pairs with onPageStart in onResume, so each visible stretch is reported as one page
		// session.
		MobclickAgent.onPageEnd("GudegFragmentone");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume(); //统计时长
		MobclickAgent.onPageStart("GudegFragmentone");
		MobclickAgent.onResume(getActivity());
	}
}
