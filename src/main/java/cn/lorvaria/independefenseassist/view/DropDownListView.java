/*
 * The owner enables header and footer with setDropDownStyle and setOnBottomStyle and sets the
 * listeners. The view only switches header or footer text to loading when a load starts. To switch
 * it back, the owner must report through onDropDownComplete, or through setHasMore followed by
 * onBottomComplete.
 */
package cn.lorvaria.independefenseassist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表: 顶部下拉刷新, 底部"更多"加载下一页
 */
public class DropDownListView extends ListView {

	public interface OnDropDownListener {
		void onDropDown();
	}

	/** 从顶部下拉超过这个距离(dp)后松开即刷新 */
	private static final int PULL_DISTANCE = 60;
	private TextView header;
	private Button footer;
	private OnDropDownListener onDropDownListener;
	private View.OnClickListener onBottomListener;
	private boolean hasMore = true;
	/**
	 * Y of the current touch-down, or -1 when the list was not at its first row then, which rules
	 * out a pull.
	 */
	private float downY = -1;

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setText("下拉刷新");
		footer = new Button(context);
		footer.setText("更多");
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While hasMore is false, or no listener is set, taps leave the footer unchanged.
				if (hasMore && onBottomListener != null) {
					footer.setText("加载中…");
					onBottomListener.onClick(v);
				}
			}
		});
	}

	public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
		this.onDropDownListener = onDropDownListener;
	}

	public void setOnBottomListener(View.OnClickListener onBottomListener) {
		this.onBottomListener = onBottomListener;
	}

	public void setDropDownStyle(boolean dropDownStyle) {
		if (!dropDownStyle) {
			removeHeaderView(header);
		} else if (getHeaderViewsCount() == 0) {
			// Added unselectable. The count check stops a second call from adding it twice.
			addHeaderView(header, null, false);
		}
	}

	public void setOnBottomStyle(boolean bottomStyle) {
		if (!bottomStyle) {
			removeFooterView(footer);
		} else if (getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		}
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/** 刷新完成: 显示标签, 底部重新可以加载 */
	public void onDropDownComplete(String label) {
		header.setText(label);
		// A refresh starts again from page one, so loading more is allowed again.
		hasMore = true;
		onBottomComplete();
	}

	public void onBottomComplete() {
		footer.setText(hasMore ? "更多" : "没有更多了");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getHeaderViewsCount() > 0 && onDropDownListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0
					&& ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
				header.setText("加载中…");
				onDropDownListener.onDropDown();
			}
		}
		// The event is always passed on, so scrolling and clicks still work during a pull.
		return super.onTouchEvent(ev);
	}
}
