/*
 * Acts only for FLIP_HORIZON. The view animator then starts by itself on the next frame, so no
 * start() call is needed.
 */
package cn.lorvaria.independefenseassist.util;

import android.view.View;

/**
 * 页面进入动画
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		FLIP_HORIZON
	}

	public void startAnimation(View root, AnimationType type) {
		if (type == AnimationType.FLIP_HORIZON) {
			// 绕竖直轴翻转进入
			root.setRotationY(90);
			root.animate().rotationY(0).setDuration(500);
		}
	}
}
