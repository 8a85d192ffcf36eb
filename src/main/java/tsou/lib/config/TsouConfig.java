/*
 * Per-build switches kept as non-final statics: list row icons and backgrounds, channel grid
 * titles and cell proportions, and the scope of menu search.
 */
package tsou.lib.config;

/**
 * This build's settings.
 */
public class TsouConfig {

	/** The app's id on the server; some layouts differ per app. */
	public static String APP_CID = "1001";

	/** Whether a search opened from the menu searches everything. */
	public static boolean IS_MENU_SEARCH_ALL = false;

	/** Types whose list rows show the icon of their type id. */
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = { TypeConstant.NEWS };

	/** Alternating row backgrounds, over the whole row or only its text. */
	public static boolean LISTVIEW_HAS_DIFFERENT_BG = true;
	/**
	 * Read together with LISTVIEW_HAS_DIFFERENT_BG; false keeps the icon outside the alternating
	 * background.
	 */
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON = false;

	/** Whether channel grid cells show the channel's title. */
	public static boolean LIST_HAS_COLUMN_TITLE = true;

	/** Height to width of a channel grid cell. */
	public static float BIAN_MIN_SCALE = 1.0f;
}
