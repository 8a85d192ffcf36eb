/*
 * Scales design pixels to the screen by sWidth/640, writing into the view's existing LayoutParams;
 * the named variants all call resize the same way.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

/**
 * Sizes views from a design 640 pixels wide to the screen, in the view's own LayoutParams.
 */
public class UIResize {

	private static final int DESIGN_WIDTH = 640;

	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setLinearResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRelativeResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	/** A square of the given side. */
	public static void setRelativeResizeUINew(View view, int size) {
		resize(view, size, size);
	}

	public static void setRelativeUIMargin(View view, int left, int top, int right, int bottom) {
		// The cast needs a view whose parent gives MarginLayoutParams, such as a child of a
		// LinearLayout or RelativeLayout.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(scale(left), scale(top), scale(right), scale(bottom));
		view.setLayoutParams(params);
	}

	private static void resize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = scale(width);
		params.height = scale(height);
		// Calling setLayoutParams after editing in place makes the view lay out again.
		view.setLayoutParams(params);
	}

	private static int scale(int designPixels) {
		// Multiplying before dividing keeps precision: at sWidth 320, 533 becomes 533*320/640 =
		// 266 after truncation. sWidth is 0 until a TsouActivity has been created, which gives 0
		// sizes.
		return designPixels * StaticConstant.sWidth / DESIGN_WIDTH;
	}
}
