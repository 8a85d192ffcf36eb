/*
 * Groups the drawable ids that list rows use: alternating even and odd backgrounds, and an icon
 * table indexed by numeric type id.
 */
package tsou.lib.config;

import tsou.activity.meilijiuquan.R;

public class TsouRescourse {

	public static class drawable {

		public static final int LIST_VIEW_EVEN_BG = R.drawable.list_even_bg;
		public static final int LIST_VIEW_ODD_BG = R.drawable.list_odd_bg;

		/** The icon of each type id (the index), -1 for none. */
		public static final int[] ICON_ARRAY = { -1, R.drawable.icon_type, R.drawable.icon_type, -1, -1,
				-1, -1, -1, -1, -1, -1 };
	}
}
