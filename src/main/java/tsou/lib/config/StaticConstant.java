/*
 * Mutable statics shared across screens: the screen size that UIResize scales by, the home
 * screen's logo and user views, and the current search limits.
 */
package tsou.lib.config;

import android.widget.TextView;

import tsou.widget.XImageView;

public class StaticConstant {

	/** Screen size in pixels, set by every screen before it shows. */
	public static int sWidth;
	public static int sHeight;

	public static XImageView currentImageLogo;
	public static TextView currentUser;

	/** The channel and type a search is limited to; empty for all. */
	public static String searchChid = "";
	public static String searchType = "";
}
