/*
 * Side menu toggled by visibility: init must supply the menu view before open or close, which flip
 * mOpen and show or hide the menu with no animation.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page with a side menu at its left, which open shows over the page and close hides.
 */
public class LeftSliderLayout extends FrameLayout {

	private View mMenu;
	/**
	 * Tracks the last open or close call, starting closed; it is not read from the menu's
	 * visibility.
	 */
	private boolean mOpen;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** menu is the view that open shows. */
	public void init(View menu) {
		mMenu = menu;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void open() {
		mOpen = true;
		mMenu.setVisibility(View.VISIBLE);
	}

	public void close() {
		mOpen = false;
		mMenu.setVisibility(View.GONE);
	}

	public interface OnLeftSliderLayoutStateListener {

		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}
}
