/*
 * Gathers the helpers that ListTest, MenuTest and StartApp share. openHome calls startServer
 * before building the home activity, so the app reads the local server's address. waitFor is how
 * the tests let background loads and posted UI work finish. page, tap and listOf together walk the
 * home screen's pagers, tapping pictures and reading back the Intents they start.
 */
package tsou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import tsou.activity.meilijiuquan.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.bean.ChannelBean;
import tsou.stub.AppServer;

/**
 * What the tests and the start share: the server stand-in, waiting for loads, the home screen.
 */
public final class Screens {

	/**
	 * Created on the first startServer call and reused by every later one.
	 */
	private static AppServer server;

	/** Starts the server stand-in once and points the app's setting at it. */
	public static String startServer() throws Exception {
		if (server == null) {
			server = new AppServer();
		}
		System.setProperty("tsou.server", server.url());
		return server.url();
	}

	/** Runs the main looper, layout passes included, until done holds; fails after five seconds. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 250 rounds of 20 ms give the five seconds. done is checked before each round, so a
		// condition that is already true costs nothing. The sleep lets background threads progress
		// between looper runs.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The start, with the channels and the recommendations loaded. */
	public static MainHomeActivity openHome() throws Exception {
		startServer();
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		waitFor(() -> pager(home, R.id.viewpager2).getAdapter() != null
				&& pager(home, R.id.viewpager4).getAdapter() != null);
		return home;
	}

	public static ViewPager pager(Activity activity, int id) {
		return (ViewPager) activity.findViewById(id);
	}

	/** Selects page i of pager and gives its view. */
	public static ViewGroup page(ViewPager pager, int i) {
		pager.setCurrentItem(i);
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		for (int c = 0; c < pager.getChildCount(); c++) {
			// ViewPager keeps its children in no page order but lays page i out at i times its
			// width, so the left edge identifies it; a page that is not laid out, such as one
			// beyond the offscreen limit, ends in the AssertionError.
			if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
				return (ViewGroup) pager.getChildAt(c);
			}
		}
		throw new AssertionError("no page " + i);
	}

	/** Whether view's background is the picture drawable. */
	public static boolean shows(View view, int drawable) {
		// getDrawable returns a new Drawable on each call, so the drawables are compared by
		// ConstantState, which drawables from the same resource share; a view with no background
		// throws here.
		return view.getContext().getDrawable(drawable).getConstantState()
				.equals(view.getBackground().getConstantState());
	}

	/** The Intent that a tap on view starts. */
	public static Intent tap(Activity activity, View view) {
		view.performClick();
		// Gives null when the tap started nothing, and consumes the Intent, so a later read won't
		// see it.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The Intent that the tap on the home picture of channel chid starts. */
	public static Intent listOf(MainHomeActivity home, String chid) {
		// Every picture on every page is tapped in turn until one starts a list for chid. The
		// earlier Intents are consumed, the pager is left on the page of the match, and a picture
		// that starts nothing throws a NullPointerException.
		for (int id : new int[] { R.id.viewpager1, R.id.viewpager2 }) {
			ViewPager pager = pager(home, id);
			for (int p = 0; p < pager.getAdapter().getCount(); p++) {
				ViewGroup page = page(pager, p);
				for (int c = 0; c < page.getChildCount(); c++) {
					Intent intent = tap(home, page.getChildAt(c));
					if (((ChannelBean) intent.getSerializableExtra("Extra")).getChid().equals(chid)) {
						return intent;
					}
				}
			}
		}
		throw new AssertionError("no channel " + chid + " on the home screen");
	}
}
