/*
 * Robolectric tests of the home screen and requests. They open MainHomeActivity against a local
 * HTTP server, read the channel and recommendation pagers, tap cells and check the Intents that
 * Skip sends, and check Protocol's failure paths. Tests that point tsou.server elsewhere restore
 * it with Screens.startServer in finally, because the property is global and later tests read it.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import luki.base.AppException;
import tsou.activity.meilijiuquan.R;
import tsou.lib.activity.MainContentActivity;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.view.OtherView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The start shows the home screen, sized for this screen. */
	@Test
	public void homeOpens() throws Exception {
		MainHomeActivity home = Screens.openHome();
		// The test display is 320 by 470, which TsouActivity copied into StaticConstant.
		assertEquals(320, StaticConstant.sWidth);
		assertEquals(470, StaticConstant.sHeight);
		// UIResize scales by 320/640, so a 533-pixel design height gives 533*320/640 = 266 after
		// truncation, the same as 533/2.
		assertEquals(533 / 2, home.findViewById(R.id.relat1).getLayoutParams().height);
		// The logo view on the screen must be the very instance stored in
		// StaticConstant.currentImageLogo.
		assertSame(home.findViewById(R.id.img_user_logo), StaticConstant.currentImageLogo);
	}

	/** The channel pictures, their dots, and the tap that opens a channel's list. */
	@Test
	public void channelShortcuts() throws Exception {
		MainHomeActivity home = Screens.openHome();
		ViewPager pager1 = Screens.pager(home, R.id.viewpager1);
		ViewPager pager2 = Screens.pager(home, R.id.viewpager2);
		assertEquals(2, pager1.getAdapter().getCount());
		assertEquals(3, pager2.getAdapter().getCount());

		ViewGroup page = Screens.page(pager1, 1);
		assertEquals(4, page.getChildCount());
		// After paging to page 1, the second of the dots tb1 and tb2 must be the selected one.
		assertDots(home, 1, R.id.tb1, R.id.tb2);
		// tap returns the Intent that the click started; the fourth cell of page 1 leads to
		// channel 95208's list, titled by Skip with the channel's title.
		Intent intent = Screens.tap(home, page.getChildAt(3));
		assertEquals(MainListActivity.class.getName(), intent.getComponent().getClassName());
		ChannelBean channel = (ChannelBean) intent.getSerializableExtra("Extra");
		assertEquals("95208", channel.getChid());
		assertEquals(channel.getTitle(), intent.getStringExtra("ExtraTitle"));

		page = Screens.page(pager2, 2);
		assertDots(home, 2, R.id.tb3, R.id.tb4, R.id.tb5);
		channel = (ChannelBean) Screens.tap(home, page.getChildAt(1)).getSerializableExtra("Extra");
		assertEquals("95302", channel.getChid());
		// This channel carries four sub-channels, so MainListActivity would show them as columns.
		assertEquals(4, channel.getSon().size());
	}

	/** The group buys and companies, and the tap that opens one. */
	@Test
	public void recommendations() throws Exception {
		MainHomeActivity home = Screens.openHome();
		ViewPager groups = Screens.pager(home, R.id.viewpager3);
		ViewPager companies = Screens.pager(home, R.id.viewpager4);
		assertEquals(3, groups.getAdapter().getCount());
		assertEquals(3, companies.getAdapter().getCount());

		GridView grid = (GridView) Screens.page(groups, 1).findViewById(R.id.gv_normal);
		assertDots(home, 1, R.id.tb6, R.id.tb7, R.id.tb8);
		View cell = grid.getChildAt(1);
		assertEquals("七一冰川观光", text(cell, R.id.name));
		assertEquals("￥99.0", text(cell, R.id.price));
		assertEquals("限时团购", text(cell, tsou.lib.R.id.message));
		// Tapping a recommendation cell opens MainContentActivity with that cell's ImageListBean.
		Intent intent = Screens.tap(home, cell);
		assertEquals(MainContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("9597004", ((ImageListBean) intent.getSerializableExtra("Extra")).getIid());

		grid = (GridView) Screens.page(companies, 2).findViewById(R.id.gv_normal);
		assertDots(home, 2, R.id.tb9, R.id.tb10, R.id.tb11);
		assertEquals("戈壁驿站", text(grid.getChildAt(1), R.id.name));
		intent = Screens.tap(home, grid.getChildAt(1));
		assertEquals("9606206", ((ImageListBean) intent.getSerializableExtra("Extra")).getIid());
	}

	/** A failed request: AppException from getJsonData, null from getHttpGet. */
	@Test
	public void failedRequests() throws Exception {
		String url = Screens.startServer();
		Protocol protocol = Protocol.getInstance(null);
		// Two kinds of failure: a path the test server does not serve, and port 1, where no server
		// listens, so the connection itself fails.
		for (String failing : new String[] { url + "Nothing_Here", "http://127.0.0.1:1/" }) {
			try {
				protocol.getJsonData(failing);
				fail(failing);
			} catch (AppException expected) {
			}
			// getHttpGet must absorb the same failures and return null.
			assertNull(protocol.getHttpGet(failing));
		}
	}

	/** An empty or "[]" answer leaves the recommendations as they were; news fill list2. */
	@Test
	public void emptyAnswerKeepsList() throws Exception {
		MainHomeActivity home = Screens.openHome();
		OtherView view = new OtherView(home);
		home.setContentView(view.getContainer());
		// Waits for the new view's first recommendation load, so that later answers are compared
		// against a filled list.
		Screens.waitFor(() -> Screens.pager(home, R.id.viewpager3).getAdapter() != null);
		String[] answer = { "" };
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
			// HttpServer takes -1 as the length of an empty body; 0 would mean a chunked body of
			// any length.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		empty.start();
		// Points later requests at the empty server; NetworkConstant reads the property on each
		// call.
		System.setProperty("tsou.server", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
		try {
			// First an empty body, then an empty JSON array; neither may replace the loaded
			// recommendations.
			view.getinfo3();
			answer[0] = "[]";
			view.getinfo3();
		} finally {
			empty.stop(0);
			// Restores the default server, so getinfo2 and later tests reach real data.
			Screens.startServer();
		}
		view.getinfo2();
		GridView grid = (GridView) Screens.page(Screens.pager(home, R.id.viewpager3), 0)
				.findViewById(R.id.gv_normal);
		// The first recommendation is still the one from the first load.
		assertEquals("鸣沙山月牙泉一日游", ((ImageListBean) grid.getAdapter().getItem(0)).getTitle());
	}

	/** The start with the server out of reach: the recommendations' pages stay empty. */
	@Test
	public void unreachableServer() throws Exception {
		// Set before the activity starts, so the very first channel request already fails.
		System.setProperty("tsou.server", "http://127.0.0.1:1/");
		try {
			MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
			// Waits until the fourth pager has an adapter before checking the third pager.
			Screens.waitFor(() -> Screens.pager(home, R.id.viewpager4).getAdapter() != null);
			GridView grid = (GridView) Screens.page(Screens.pager(home, R.id.viewpager3), 0)
					.findViewById(R.id.gv_normal);
			// With no data, the grid's adapter exists but has no rows.
			assertEquals(0, grid.getAdapter().getCount());
		} finally {
			Screens.startServer();
		}
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The dot of the selected page shows bg_roll2, the others bg_roll. */
	private static void assertDots(MainHomeActivity home, int selected, int... dots) {
		for (int i = 0; i < dots.length; i++) {
			// The dot at index selected expects bg_roll2, and every other dot bg_roll.
			int expected = i == selected ? R.drawable.bg_roll2 : R.drawable.bg_roll;
			assertTrue("dot " + i, Screens.shows(home.findViewById(dots[i]), expected));
		}
	}
}
