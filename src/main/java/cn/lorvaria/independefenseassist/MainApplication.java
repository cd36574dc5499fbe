/*
 * Fills both static fields in onCreate, which runs before any activity, so app code can read them
 * without passing a context around.
 */
package cn.lorvaria.independefenseassist;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用入口, 保存自身和全局的Volley请求队列
 */
public class MainApplication extends Application {
	public static MainApplication gApp;
	public static RequestQueue queue;

	@Override
	public void onCreate() {
		super.onCreate();
		gApp = this;
		queue = Volley.newRequestQueue(this);
	}
}
