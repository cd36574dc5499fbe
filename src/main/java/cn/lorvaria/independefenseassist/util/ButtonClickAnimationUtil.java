/*
 * Runs the caller's click action only after the view has shrunk and sprung back, so the action
 * waits about 200 ms.
 */
package cn.lorvaria.independefenseassist.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 点击动画: 按下缩小再弹回, 动画结束后回调
 */
public class ButtonClickAnimationUtil {

	public interface ClickAnimation {
		void onClick(View v);
	}

	public static void animateClickView(final View v, final ClickAnimation clickAnimation) {
		ObjectAnimator press = ObjectAnimator.ofPropertyValuesHolder(v,
				PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
				PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f));
		press.setDuration(100);
		// One REVERSE repeat plays 1 to 0.9 and then 0.9 to 1, 100 ms each, so the view ends at
		// full size.
		press.setRepeatCount(1);
		press.setRepeatMode(ValueAnimator.REVERSE);
		press.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Also reached when the animator is cancelled, since cancel reports onAnimationEnd
				// after onAnimationCancel.
				clickAnimation.onClick(v);
			}
		});
		press.start();
	}
}
