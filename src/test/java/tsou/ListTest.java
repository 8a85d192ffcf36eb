/*
 * Drives the channel list screen, MainListActivity, under Robolectric against the local server
 * that Screens starts. Each test reaches a list in one of two ways: through the home screen's
 * picture for a channel id, or through a hand-built Intent. It then waits until rows are laid out
 * and checks the row views and what taps start. The helpers share the fields screen and list, and
 * each open call replaces both, so row, text, tap and opened always act on the list opened last.
 * Taps are read back as the started Intent, whose "Extra" holds the item. Several tests also pass
 * another row's view to the adapter's getView to check that a reused view is fully rebound.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tsou.activity.meilijiuquan.R;
import tsou.adapter.CompanyAdapter;
import tsou.lib.activity.MainContentActivity;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;

/**
 * The 400dp width sets the sizes checked below. With no density qualifier Robolectric uses mdpi,
 * where one dp is one pixel, so widths come straight from 400, as in 400 - 16 = 384.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ListTest {

	private MainHomeActivity home;
	/**
	 * The list screen opened last and its ListView; every open replaces both, so the helpers never
	 * reach an earlier list.
	 */
	private Activity screen;
	private ListView list;

	@Before
	public void openHome() throws Exception {
		// Every test starts from a fresh home screen with its pagers filled, since open finds
		// channels by tapping its pictures.
		home = Screens.openHome();
	}

	/** Opens the list of the channel that the home picture of chid opens, its rows shown. */
	private void open(String chid) throws Exception {
		open(Screens.listOf(home, chid));
	}

	private void open(Intent intent) throws Exception {
		// setup runs the activity through create, start, resume and visible, but the rows are not
		// there yet. waitFor therefore runs the looper until the first row is laid out, and a list
		// that stays empty fails after five seconds.
		screen = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
		list = (ListView) screen.findViewById(R.id.list);
		Screens.waitFor(() -> list.getChildCount() > 0);
	}

	/**
	 * Child indexes count from the first visible row, so they match adapter positions only because
	 * a freshly opened list sits at the top; a position past the last laid-out row gives null.
	 */
	private View row(int position) {
		return list.getChildAt(position);
	}

	private String text(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private int visibility(int position, int id) {
		return row(position).findViewById(id).getVisibility();
	}

	/** The item that a tap on the row opens. */
	private TsouBean tapRow(int position) {
		// The position is passed as the row id too. With no item-click listener set nothing starts
		// and opened fails on the null Intent, which is why grid-like lists are tapped per cell
		// instead.
		list.performItemClick(row(position), position, position);
		return opened();
	}

	/** The item that a tap on a view of row position opens. */
	private TsouBean tap(int position, int id) {
		row(position).findViewById(id).performClick();
		return opened();
	}

	private TsouBean opened() {
		// getNextStartedActivity takes the Intent off Robolectric's queue, so each started Intent
		// is read only once; when nothing was started it is null and the next line throws.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainContentActivity.class.getName(), intent.getComponent().getClassName());
		return (TsouBean) intent.getSerializableExtra("Extra");
	}

	/** News rows with picture and time cut to 19 characters; a row opens its news. */
	@Test
	public void newsList() throws Exception {
		open("95102");
		assertEquals(2, list.getCount());
		assertEquals("新闻95102-1", text(0, R.id.news_item_title));
		assertEquals("2026-05-01 09:30:00", text(0, R.id.news_item_time));
		assertEquals(View.VISIBLE, visibility(0, R.id.news_item_image));
		assertEquals(View.GONE, visibility(0, R.id.news_item_time_icon));
		// Backgrounds alternate by position: row 0 gets the even background, row 1 the odd one.
		assertTrue(Screens.shows(row(0).findViewById(R.id.llContent), R.drawable.list_even_bg));
		assertTrue(Screens.shows(row(1).findViewById(R.id.llContent), R.drawable.list_odd_bg));
		// Tapping row 1 opens the second item, read back as a NewsListBean.
		assertEquals("9510202", ((NewsListBean) tapRow(1)).getIid());
	}

	/** News type ids: 1 the type picture or none for an empty logo, 10 the description with the icon, others the description. */
	@Test
	public void newsRowsByTypeId() throws Exception {
		open("95101");
		assertEquals(View.GONE, visibility(0, R.id.news_item_image));
		// Besides being GONE, the hidden picture also gets a layout width of 0.
		assertEquals(0, row(0).findViewById(R.id.news_item_image).getLayoutParams().width);
		assertTrue(Screens.shows(row(1).findViewById(R.id.news_item_image), R.drawable.classify91));
		assertEquals("2026-05-02 09:30:00", text(1, R.id.news_item_time));
		// Each open replaces screen and list, so one test checks several channels in turn.
		open("95103");
		assertEquals("新闻摘要 1", text(0, R.id.news_item_time));
		assertEquals(View.VISIBLE, visibility(0, R.id.news_item_time_icon));
		open("95104");
		assertEquals("新闻摘要 2", text(1, R.id.news_item_time));
		assertEquals(View.GONE, visibility(1, R.id.news_item_time_icon));
	}

	/** Company card rows; a row opens its company. */
	@Test
	public void companyList() throws Exception {
		open("95201");
		assertEquals(2, list.getCount());
		assertEquals("商家95201-1", text(0, R.id.item_title));
		assertEquals("酒泉市解放路1号", text(0, R.id.item_address));
		assertEquals("0937-2600001", text(0, R.id.item_tel));
		assertEquals("商家介绍 1", text(0, R.id.item_describe));
		assertEquals("9520102", ((ImageListBean) tapRow(1)).getIid());
		// a list that mixes the chid 55726 card with plain rows reuses each kind of row for the other
		CompanyAdapter adapter = (CompanyAdapter) list.getAdapter();
		// Gson reads the unquoted names and single quotes because its default parsing is lenient.
		// The anonymous TypeToken subclass keeps the List<ImageListBean> element type, which
		// erasure would otherwise lose.
		adapter.setData(new Gson().<List<ImageListBean>>fromJson(
				"[{chid:'95201',title:'商家'},{chid:'55726',title:'卡片'}]",
				new TypeToken<List<ImageListBean>>() {
				}.getType()));
		// setData does not relay the list at once, so the wait ends only when row 1 has been
		// rebuilt with the card layout, the one that has tvTitle.
		Screens.waitFor(() -> row(1).findViewById(R.id.tvTitle) != null);
		assertEquals("卡片", text(1, R.id.tvTitle));
		// Handing the card view in as convertView for the plain item at position 0 must still give
		// a view with item_title. getView therefore either rebinds a view of the matching kind or
		// inflates a new one.
		View reused = adapter.getView(0, row(1), list);
		assertEquals("商家", ((TextView) reused.findViewById(R.id.item_title)).getText().toString());
	}

	/** Company type ids: 2 and 400 the large card, 3 three a row, 5 picture rows, 10 phone rows. */
	@Test
	public void companyModes() throws Exception {
		// The card picture spans 400 - 16 = 384 pixels and keeps a 4:3 ratio, so its height is 384
		// * 3 / 4 = 288.
		open("95202");
		View logo = row(0).findViewById(R.id.ivLogo);
		assertEquals(400 - 16, logo.getLayoutParams().width);
		assertEquals((400 - 16) * 3 / 4, logo.getLayoutParams().height);
		assertEquals("商家介绍 2", text(1, R.id.tvDes));
		assertEquals("9520202", ((ImageListBean) tapRow(1)).getIid());
		// A ChannelBean parsed from JSON sets typeid 400 on a channel without going through a home
		// picture; its rows use the card layout too, as tvTitle on row 1 shows.
		open(new Intent(home, MainListActivity.class).putExtra("Extra",
				new Gson().fromJson("{chid:'95201',type:'company',typeid:'400'}", ChannelBean.class)));
		assertEquals(2, list.getCount());
		assertEquals("商家95201-2", text(1, R.id.tvTitle));

		// Three cells a row, so getCount counts rows, not items. With no item-click listener each
		// cell takes its own tap, and each cell is 400 / 3 = 133 pixels wide after integer
		// division. Unused cells in the last row are INVISIBLE, so they keep their space.
		open("95203");
		assertEquals(2, list.getCount());
		assertNull(list.getOnItemClickListener());
		assertEquals(400 / 3, row(0).findViewById(R.id.imageViewList2).getLayoutParams().width);
		assertEquals(View.VISIBLE, visibility(1, R.id.imageViewList));
		assertEquals(View.INVISIBLE, visibility(1, R.id.imageViewList1));
		assertEquals(View.INVISIBLE, visibility(1, R.id.imageViewList2));
		assertEquals("9520304", ((ImageListBean) tap(1, R.id.imageViewList)).getIid());

		open("95204");
		assertEquals("商家95204-2", text(1, R.id.item_title));
		assertEquals("商家介绍 2", text(1, R.id.item_des));

		// Row 0 dials its number with ACTION_DIAL, which opens the dialer without placing the
		// call. Row 1's number text is a single full-width space, and its call button starts
		// nothing, hence the null below.
		open("95205");
		assertEquals("　", text(1, R.id.news_item_tel));
		row(0).findViewById(R.id.img_call).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0937-2600001", dial.getDataString());
		row(1).findViewById(R.id.img_call).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		// row 1's view reused for position 0 dials position 0's number
		list.getAdapter().getView(0, row(1), list).findViewById(R.id.img_call).performClick();
		// The dialled number comes from the listener set in that getView call, so the call
		// button's listener is rebound on every bind, not only when the view is inflated.
		assertEquals("tel:0937-2600001", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	/** Other company type ids: two a row, with the price or 暂无报价, the missing cell hidden. */
	@Test
	public void groupTwoARow() throws Exception {
		// Two cells a row over three items gives two rows. The second row's missing cell hides its
		// whole parent container as INVISIBLE, not just the text.
		open("95206");
		assertEquals(2, list.getCount());
		assertNull(list.getOnItemClickListener());
		assertEquals("￥28.0", text(0, R.id.price));
		assertEquals("暂无报价", text(0, R.id.price1));
		assertEquals("商品95206-3", text(1, R.id.textViewList));
		assertEquals(View.INVISIBLE, ((View) row(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		assertEquals("9520602", ((ImageListBean) tap(0, R.id.imageViewList1)).getIid());
		// row 0's view reused for item 3, which has no price, shows no price
		View reused = list.getAdapter().getView(1, row(0), list);
		assertEquals(View.INVISIBLE, reused.findViewById(R.id.price).getVisibility());
	}

	/** Product picture rows keep the picture's ratio at the screen's width; a row opens its product. */
	@Test
	public void productList() throws Exception {
		// The picture is 400 - 20 = 380 pixels wide and 380 * 2 / 3 = 253 high after integer
		// division, a 3:2 ratio.
		open("95207");
		View logo = row(0).findViewById(R.id.ivLogo);
		assertEquals(400 - 20, logo.getLayoutParams().width);
		assertEquals((400 - 20) * 2 / 3, logo.getLayoutParams().height);
		assertEquals("商品95207-1", text(0, R.id.tvTitle));
		// tvPrice shows the bare number, without the ￥ prefix of the other layouts.
		assertEquals("28.0", text(0, R.id.tvPrice));
		assertEquals("9520702", ((ImageListBean) tapRow(1)).getIid());
	}

	/** Product type ids: 1 rows with "￥:" prices, others two a row with the price or no_quotation. */
	@Test
	public void productModes() throws Exception {
		open("95208");
		assertEquals("￥:28.0", text(0, R.id.proPrice));
		assertEquals("9520801", ((ImageListBean) tapRow(0)).getIid());

		// Two a row again, here with newprice1 and newprice2, the no_quotation string from
		// resources, and linear2 as the last row's hidden second cell.
		open("95301");
		assertEquals(2, list.getCount());
		assertNull(list.getOnItemClickListener());
		assertEquals("￥28.0", text(0, R.id.newprice1));
		assertEquals(screen.getString(R.string.no_quotation), text(0, R.id.newprice2));
		assertEquals("商品95301-3", text(1, R.id.name1));
		assertEquals(View.INVISIBLE, visibility(1, R.id.linear2));
		assertEquals("9530103", ((ImageListBean) tap(1, R.id.imagelist1)).getIid());
		// the last row's view reused for a full row shows both of its cells
		View full = list.getAdapter().getView(0, row(1), list);
		assertEquals(View.VISIBLE, full.findViewById(R.id.linear2).getVisibility());
		// row 0's view reused for item 3, which has no price, shows no price
		View reused = list.getAdapter().getView(1, row(0), list);
		assertEquals(View.INVISIBLE, reused.findViewById(R.id.newprice1).getVisibility());
	}

	/** Blog cards whose detail button opens the blog. */
	@Test
	public void blogList() throws Exception {
		// The row itself does not open the blog; the tap goes to btnDetail, and the opened item's
		// title matches the row's title.
		open("95106");
		assertEquals("游记95106-2", text(1, R.id.title));
		assertEquals("游记95106-2", tap(1, R.id.btnDetail).getTitle());
	}

	/** Blog type ids: 1 rows with the picture unless "0.gif", 2 the category icon and the content. */
	@Test
	public void blogRows() throws Exception {
		open("95107");
		assertEquals(View.VISIBLE, visibility(0, R.id.news_item_image));
		assertEquals(View.GONE, visibility(1, R.id.news_item_image));
		assertEquals("2026-06-01 18:00:00", text(0, R.id.news_item_time));
		assertEquals("游记95107-2", tapRow(1).getTitle());

		// Type id 2 sets the category icon as the picture's background and puts the content text
		// in the time field.
		open("95108");
		assertTrue(Screens.shows(row(0).findViewById(R.id.news_item_image), R.drawable.classify90));
		assertEquals("沿着河西走廊一路向西……第1篇", text(0, R.id.news_item_time));
	}

	/** A channel with sub-channels: type id 2 a grid whose cells open their channel, 1 rows. */
	@Test
	public void channelList() throws Exception {
		// The sub-channel grid spaces its rows with a 6 pixel divider; the last row's empty second
		// cell is INVISIBLE.
		open("95302");
		assertEquals(2, list.getCount());
		assertEquals(6, list.getDividerHeight());
		assertEquals(View.INVISIBLE, visibility(1, R.id.imageViewList1));
		assertEquals("旅游博客", text(1, R.id.textViewList));
		// A cell starts another MainListActivity, not the content screen, carrying the
		// sub-channel's ChannelBean; opening that Intent shows the same blog list as blogList.
		row(1).findViewById(R.id.imageViewList).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("95106", ((ChannelBean) intent.getSerializableExtra("Extra")).getChid());
		open(intent);
		assertEquals("游记95106-1", text(0, R.id.title));

		// Type id 1 gives one row per sub-channel, each with a title and an English label, and a
		// row tap opens the content screen for that sub-channel.
		open("95303");
		assertEquals(6, list.getCount());
		assertEquals("天气", text(0, R.id.list_item_title));
		assertEquals("Weather", text(0, R.id.english));
		assertEquals("Tips", text(1, R.id.english));
		assertEquals("出行贴士", tapRow(1).getTitle());
	}

	/** The content screen shows the item: title, picture and text. */
	@Test
	public void content() throws Exception {
		open("95206");
		// A cell tap on the two-a-row list starts the content screen; built from that Intent,
		// MainContentActivity sets both the window title and content_title from the item.
		row(0).findViewById(R.id.imageViewList).performClick();
		Activity content = Robolectric.buildActivity(MainContentActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("商品95206-1", content.getTitle().toString());
		assertEquals("商品95206-1", ((TextView) content.findViewById(R.id.content_title)).getText().toString());
		assertEquals("商品介绍 1", ((TextView) content.findViewById(R.id.content_text)).getText().toString());
		ImageView picture = (ImageView) content.findViewById(R.id.content_pic);
		// The picture arrives after setup, so the test waits for a drawable before checking it.
		Screens.waitFor(() -> picture.getDrawable() != null);
		assertNotNull(picture.getDrawable());
	}
}
