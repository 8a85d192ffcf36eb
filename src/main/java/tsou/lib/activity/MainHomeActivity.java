/*
 * Entry screen that picks its content from the Extra string: exactly "map" shows the map layout,
 * and anything else, including no extra, builds an OtherView and shows its container.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.TsouActivity;
import tsou.view.OtherView;

/**
 * The start: the home screen, or with Extra "map" the map.
 */
public class MainHomeActivity extends TsouActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comparing from the literal keeps a missing (null) extra on the home branch.
		if ("map".equals(getIntent().getStringExtra("Extra"))) {
			setContentView(R.layout.map_view);
		} else {
			setContentView(new OtherView(this).getContainer());
		}
	}
}
