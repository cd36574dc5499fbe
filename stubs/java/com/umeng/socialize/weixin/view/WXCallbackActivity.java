/*
 * Stand-in for Umeng's WeChat callback activity, which no registry here serves: a plain activity
 * whose handlers do nothing, so the app's WeChat entry can be declared and started.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {

	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
	}
}
