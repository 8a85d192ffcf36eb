package tsou.activity.meilijiuquan;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
