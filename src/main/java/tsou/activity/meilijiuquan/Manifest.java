/*
 * Holds the permission name string for the Baidu location service.
 */
package tsou.activity.meilijiuquan;

public final class Manifest {

	// 百度定位权限
	public static final class permission {
		public static final java.lang.String BAIDU_LOCATION_SERVICE =
				"android.permission.BAIDU_LOCATION_SERVICE";
	}
}
