/*
 * Gives WeChat a callback activity to return to, extending the Umeng social library's
 * WXCallbackActivity and overriding both callbacks.
 */
package cn.lorvaria.independefenseassist.wxapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信官方回调
 * 作用是为微信调用返回出口
 */
public class WXEntryActivity extends WXCallbackActivity{

	 /**
	  * Incoming WeChat requests are ignored; the body is empty and does not call the superclass
	  * method.
	  */
	 @Override

	    public void onReq(BaseReq req) {

	 

	    }
	    /**
	     * WeChat responses are likewise ignored, without calling the superclass method.
	     */
	    @Override

	    public void onResp(BaseResp resp) {

	        

	    }

}
