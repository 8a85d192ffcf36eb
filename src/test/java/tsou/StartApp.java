/*
 * Runs the home screen once as a program rather than a check. For the first two pagers it prints
 * each channel picture, read back from the ChannelBean that its tap starts. For the last two
 * pagers' grids it prints each cell's name, with a price where the cell has one. It then turns
 * every pager back to page 0, waits for the first picture, and draws the window into a PNG.
 */
package tsou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import tsou.activity.meilijiuquan.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.bean.ChannelBean;

/**
 * The start (mvn -q test -Dtest=StartApp): runs the app in Robolectric against the server
 * stand-in, prints what the home screen shows and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1250dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainHomeActivity home = Screens.openHome();
		System.out.println("Server: " + System.getProperty("tsou.server"));
		for (int id : new int[] { R.id.viewpager1, R.id.viewpager2 }) {
			ViewPager pager = Screens.pager(home, id);
			System.out.println("Channel pager, " + pager.getAdapter().getCount() + " pages:");
			for (int p = 0; p < pager.getAdapter().getCount(); p++) {
				ViewGroup page = Screens.page(pager, p);
				for (int c = 0; c < page.getChildCount(); c++) {
					// Only a tap reveals the channel behind a picture, through the started
					// Intent's "Extra".
					ChannelBean channel = (ChannelBean) Screens.tap(home, page.getChildAt(c))
							.getSerializableExtra("Extra");
					System.out.println("  page " + (p + 1) + ": " + channel.getLogo() + "  "
							+ channel.getTitle() + " (" + channel.getType() + " " + channel.getTypeid() + ")");
				}
			}
		}
		for (int id : new int[] { R.id.viewpager3, R.id.viewpager4 }) {
			ViewPager pager = Screens.pager(home, id);
			System.out.println((id == R.id.viewpager3 ? "Group buys" : "Companies") + ", "
					+ pager.getAdapter().getCount() + " pages:");
			for (int p = 0; p < pager.getAdapter().getCount(); p++) {
				ViewGroup grid = (ViewGroup) Screens.page(pager, p).findViewById(R.id.gv_normal);
				for (int c = 0; c < grid.getChildCount(); c++) {
					// Only some grid cells have a price view, so a missing one prints nothing
					// instead of failing.
					TextView price = (TextView) grid.getChildAt(c).findViewById(R.id.price);
					System.out.println("  page " + (p + 1) + ": " + text(grid.getChildAt(c), R.id.name)
							+ (price == null ? "" : "  " + price.getText()));
				}
			}
		}
		for (int id : new int[] { R.id.viewpager1, R.id.viewpager2, R.id.viewpager3, R.id.viewpager4 }) {
			// Screens.page left each pager on its last page; false skips the scroll animation so
			// page 0 is in place for the drawing.
			Screens.pager(home, id).setCurrentItem(0, false);
		}
		ImageView picture = (ImageView) Screens.page(Screens.pager(home, R.id.viewpager1), 0).getChildAt(0);
		Screens.waitFor(() -> picture.getDrawable() != null);
		// Only the first picture is waited for; the pause and the looper run give the other
		// pictures time to arrive and be set.
		Thread.sleep(500);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

		View root = home.getWindow().getDecorView();
		// NATIVE graphics mode makes draw paint real pixels into this bitmap, and the 1250dp
		// height lets the whole home screen fit.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist there.
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
