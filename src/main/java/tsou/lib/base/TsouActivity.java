/*
 * Each screen's onCreate runs this first, so the static screen size is current before any layout
 * code scales views with UIResize; subclasses call super.onCreate before building views.
 */
package tsou.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import tsou.lib.config.StaticConstant;

/**
 * The base of the app's screens: it records the screen size that layouts are sized by, titles the
 * screen with the Intent's "ExtraTitle" and, with "ExtraHasBack", gives it an up button that
 * closes it.
 */
public class TsouActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		StaticConstant.sWidth = metrics.widthPixels;
		StaticConstant.sHeight = metrics.heightPixels;
		String title = getIntent().getStringExtra("ExtraTitle");
		if (title != null) {
			setTitle(title);
		}
		// Skip sets ExtraHasBack to true for every screen it opens.
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			// Needs a theme with an action bar; the up arrow sends android.R.id.home to
			// onOptionsItemSelected, which closes the screen.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
