/*
 * Builds a home screen view with a left slide-out menu, a user avatar header and four swipeable
 * pagers of image tiles that open list, group or company detail screens. Construction starts
 * CompanyInfo, which fetches group and company lists on a background thread into list3 to list6.
 * On the UI thread it then fills viewPager3 from list3 and viewPager4 from list4. The channel tree
 * passed to onDataAttached fills viewPager1 and viewPager2 from fixed child positions of the first
 * three channels. Sign-in state comes from AppShareData.userId; while signed in, UserLogo
 * downloads a Base64 avatar into loadImg and shows it in userlogo. Each pager keeps a row of tb
 * indicator images in step with its selected page.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.meilijiuquan.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.adapter.ViewPagerAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.widget.XTextView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Acts as its own click listener for the menu toggle, the scan button and the five slide-menu
 * buttons, and as the state listener for the slider, answering with fixed no-op results.
 */
public class OtherView extends BaseView implements OnClickListener,
		LeftSliderLayout.OnLeftSliderLayoutStateListener {

	private MyHorizontalScrollView scroll, scroll2;

	private MyGridView myGridView1, myGridView2;
	private String type;
	private LinearLayout homeprice;
	private LinearLayout item0;
	private LinearLayout item1;
	private LinearLayout newslinear;
	private LeftSliderLayout leftSliderLayout;
	private View leftmenu;
	private RadioButton home, search, personal, more, map;

	/**
	 * openmenu toggles the slide-out menu; scan opens the QR capture screen.
	 */
	private Button openmenu, scan;

	/**
	 * Avatar endpoint prefix; a request URL is this string followed by AppShareData.userId. It is
	 * null until initView reaches the assignment below.
	 */
	private String url_head;

	private RelativeLayout leftlogo;

	private XImageView userlogo;

	private XImageView userlogobg;

	/**
	 * Base64 text of the last avatar UserLogo received. initView decodes it only when the user is
	 * signed in and it is non-empty.
	 */
	private String loadImg = null;

	/**
	 * News items filled by getinfo2 and read by GridAdapter1's click handler.
	 */
	private List<NewsListBean> list2;
	private LinearLayout view1;
	private LinearLayout view2;
	private ViewPager viewPager1;
	private ViewPager viewPager2;
	private ViewPager viewPager3;
	private ViewPager viewPager4;
	private MyGallery myGallery;
	private ImageView tb1;
	private ImageView tb2;
	private ImageView tb3;
	private ImageView tb4;
	private ImageView tb5;
	private ImageView tb6;
	private ImageView tb7;
	private ImageView tb8;
	private ImageView tb9;
	private ImageView tb10;
	private ImageView tb11;
	private LinearLayout linear2;
	private LinearLayout linear;
	private LinearLayout bg1;
	private LinearLayout ll_group;
	/**
	 * Group items filled by getinfo3; CompanyInfo slices the first six into viewPager3, and
	 * ImageAdapter cycles through them.
	 */
	private List<ImageListBean> list3;
	private TextView textname;
	/**
	 * Company items filled by getinfo4; CompanyInfo slices the first six into viewPager4.
	 */
	private List<ImageListBean> list4;
	private List<ImageListBean> list5;
	private List<ImageListBean> list6;
	/**
	 * Channel tree from the last onDataAttached call; the first three entries and their children
	 * drive viewPager1 and viewPager2.
	 */
	private List<ChannelBean> channelBeans;

	private RelativeLayout relativeLayout;

	/**
	 * The lists are created before CompanyInfo starts, because its background fetches clear and
	 * refill them in place.
	 */
	public OtherView(Context context) {
		super(context);
		list2 = new ArrayList<NewsListBean>();
		this.list3 = new ArrayList<ImageListBean>();
		list4 = new ArrayList<ImageListBean>();
		list5 = new ArrayList<ImageListBean>();
		list6 = new ArrayList<ImageListBean>();
		CompanyInfo companyInfo = new CompanyInfo();
		// The task runs asynchronously, so the constructor returns before any fetch finishes. The
		// pagers it fills stay empty until its onPostExecute runs.
		companyInfo.execute();
	}

	@Override
	protected void initView() {

		mContainer = inflate(R.layout.other_layout, null);

		relativeLayout = (RelativeLayout) mContainer.findViewById(R.id.relat1);
		// Scales the header block to a 640 by 533 design size through UIResize.
		UIResize.setLinearResizeUINew2(relativeLayout, 640, 533);

		findViewById(R.id.scrollView).setBackgroundDrawable(
				Utils.getOptionsDrawable(mContext, R.drawable.bg_body));

		relativeLayout.setBackgroundDrawable(Utils.getOptionsDrawable(
				mContext, tsou.lib.R.drawable.classify1));
		bg1 = (LinearLayout) mContainer.findViewById(R.id.bg1);
		UIResize.setLinearResizeUINew2(bg1, 640, 561);
		leftSliderLayout = (LeftSliderLayout) mContainer
				.findViewById(R.id.leftsliderlayout);
		leftmenu = mContainer.findViewById(R.id.leftmenu);
		home = (RadioButton) mContainer.findViewById(R.id.home);
		search = (RadioButton) mContainer.findViewById(R.id.search);
		personal = (RadioButton) mContainer.findViewById(R.id.personal);

		map = (RadioButton) mContainer.findViewById(R.id.map);
		more = (RadioButton) mContainer.findViewById(R.id.more);

		openmenu = (Button) mContainer.findViewById(R.id.openmenu);
		ll_group = (LinearLayout) mContainer.findViewById(R.id.ll_group);
		openmenu.setOnClickListener(this);

		viewPager1 = (ViewPager) mContainer.findViewById(R.id.viewpager1);
		viewPager2 = (ViewPager) mContainer.findViewById(R.id.viewpager2);
		viewPager3 = (ViewPager) mContainer.findViewById(R.id.viewpager3);
		viewPager4 = (ViewPager) mContainer.findViewById(R.id.viewpager4);

		scan = (Button) mContainer.findViewById(R.id.scan);
		scan.setOnClickListener(this);
		tb1 = (ImageView) mContainer.findViewById(R.id.tb1);
		tb2 = (ImageView) mContainer.findViewById(R.id.tb2);
		tb3 = (ImageView) mContainer.findViewById(R.id.tb3);
		tb4 = (ImageView) mContainer.findViewById(R.id.tb4);
		tb5 = (ImageView) mContainer.findViewById(R.id.tb5);
		tb6 = (ImageView) mContainer.findViewById(R.id.tb6);
		tb7 = (ImageView) mContainer.findViewById(R.id.tb7);
		tb8 = (ImageView) mContainer.findViewById(R.id.tb8);
		tb9 = (ImageView) mContainer.findViewById(R.id.tb9);
		tb10 = (ImageView) mContainer.findViewById(R.id.tb10);
		tb11 = (ImageView) mContainer.findViewById(R.id.tb11);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		linear = (LinearLayout) mContainer.findViewById(R.id.linear);

		// One LayoutParams object is shared by all five menu buttons, so they all get the same
		// size. With sWidth 720, the width is 720*5/6 = 600 and the height is 600*98/537 = 109, by
		// integer division.
		ViewGroup.LayoutParams ll = home.getLayoutParams();
		ll.width = StaticConstant.sWidth * 5 / 6;
		ll.height = StaticConstant.sWidth * 5 / 6 * 98 / 537;
		home.setLayoutParams(ll);
		personal.setLayoutParams(ll);
		map.setLayoutParams(ll);
		more.setLayoutParams(ll);
		search.setLayoutParams(ll);
		// 用户头像和用户名
		userlogo = (XImageView) mContainer.findViewById(R.id.img_user_logo);
		userlogobg = (XImageView) mContainer.findViewById(R.id.img_logo_bg);
		UIResize.setRelativeResizeUINew3(userlogo, 182, 185);
		UIResize.setRelativeResizeUINew3(userlogobg, 182, 185);
		textname = (TextView) mContainer.findViewById(R.id.text_username);
		leftlogo = (RelativeLayout) mContainer.findViewById(R.id.left_logo);
		// Publishes the avatar view and user-name text to static fields so other screens can
		// update them.
		StaticConstant.currentImageLogo = userlogo;
		StaticConstant.currentUser = textname;
		// Tapping the avatar area opens the personal center when signed in, after starting an
		// avatar refresh. Otherwise it opens the login screen for a result, tagged TASK_HOME.
		leftlogo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isLoggedIn()) {
					new UserLogo().execute(url_head + AppShareData.userId);

					Intent intent = new Intent(mContext,
							PersonalCenterActivity.class);
					intent.putExtra("ExtraTitle", mContext
							.getString(R.string.my_material));
					intent.putExtra("ExtraHasBack", true);
					startActivity(intent);
				} else {

					Intent intent = new Intent(mContext, LoadOrRegister.class)
							.putExtra("Extra", LoadOrRegister.TASK_HOME)
							.putExtra("ExtraHasBack", true);
					startActivityForResult(intent, 0);
				}

			}
		});
		// 初始化用户头像
		if (isLoggedIn() && loadImg != null && !loadImg.equals("")) {
			// Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
			// returns null for bytes that are not an image, which leaves the view without a
			// bitmap.
			byte[] b = Base64.decode(loadImg, Base64.DEFAULT);
			Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
			userlogo.setImageBitmap(bm);
		}
		// url_head must be set before the UserLogo call below and before any avatar or personal
		// click, since those build their URL from it.
		url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		if (isLoggedIn()) {
			new UserLogo().execute(url_head + AppShareData.userId);
		}

		// Makes the menu panel five sixths of the screen wide and the full screen tall, matching
		// the menu button width.
		ViewGroup.LayoutParams params = ll_group.getLayoutParams();
		params.width = StaticConstant.sWidth * 5 / 6;
		params.height = StaticConstant.sHeight;
		ll_group.setLayoutParams(params);

	}

	/**
	 * Dispatches by view id. The five menu buttons only get this listener while the menu is open,
	 * so their cases run only from an open menu.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.openmenu:
			// init is called with the menu view on every toggle, before isOpen is checked.
			leftSliderLayout.init(leftmenu);
			if (leftSliderLayout.isOpen()) {
				leftSliderLayout.close();
				// Detaching the button listeners on close stops taps on the hidden menu from
				// launching screens.
				home.setOnClickListener(null);
				search.setOnClickListener(null);
				personal.setOnClickListener(null);
				map.setOnClickListener(null);
				more.setOnClickListener(null);
			} else {
				leftSliderLayout.open();
				home.setOnClickListener(this);
				search.setOnClickListener(this);
				personal.setOnClickListener(this);
				map.setOnClickListener(this);
				more.setOnClickListener(this);
			}
			break;
		case R.id.scan:

			Intent intent1 = new Intent(mContext, MipcaActivityCapture.class)
					.putExtra("ExtraHasBack", true);
			startActivity(intent1);
			break;
		case R.id.home:
			leftSliderLayout.close();
			break;
		case R.id.search:
			// Sets the global search flags to search everything, with no channel or type filter,
			// before opening the search screen.
			TsouConfig.IS_MENU_SEARCH_ALL = true;
			StaticConstant.searchChid = "";
			StaticConstant.searchType = "";
			Intent intent2 = new Intent(mContext, MainSearchActivity.class);
			intent2.putExtra("ExtraHasBack", true);
			startActivity(intent2);
			leftSliderLayout.close();
			break;
		case R.id.map:
			// Opens MainHomeActivity with the extra "map", which that activity reads to choose its
			// mode.
			Intent intentMAP = new Intent(mContext, MainHomeActivity.class);
			intentMAP.putExtra("Extra", "map");
			intentMAP.putExtra("ExtraHasBack", true);
			startActivity(intentMAP);
			leftSliderLayout.close();
			break;
		case R.id.personal:

			// Same sign-in branch as the avatar tap, except the login request is tagged
			// TASK_SPECIAL_PERSONAL and no title extra is passed.
			if (isLoggedIn()) {
				new UserLogo().execute(url_head + AppShareData.userId);

				Intent intent = new Intent(mContext, PersonalCenterActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra",
								LoadOrRegister.TASK_SPECIAL_PERSONAL)
						.putExtra("ExtraHasBack", true);
				startActivityForResult(intent, 0);
			}
			leftSliderLayout.close();
			break;

		case R.id.more:
			startActivity(new Intent(mContext, MainSettingActivity.class));
			leftSliderLayout.close();
			break;
		}
	}

	/**
	 * Expects result.list to hold at least three ChannelBean entries. The first two need at least
	 * eight children each and the third at least four; fewer throws IndexOutOfBoundsException out
	 * of this method. Each tile shows a child's logo and opens that child's list screen through
	 * Skip.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		ChannelBean cb1 = channelBeans.get(0);
		final List<ChannelBean> cb1s = cb1.getSon();
		ChannelBean cb2 = channelBeans.get(1);
		final List<ChannelBean> cb2s = cb2.getSon();
		ChannelBean cb3 = channelBeans.get(2);
		final List<ChannelBean> cb3s = cb3.getSon();
		// Keeps the result message as the view's type string.
		type = result.msg;
		List<View> viewlist = new ArrayList<View>();
		List<View> viewlist2 = new ArrayList<View>();
		// First page of viewPager1: children 0, 1, 2 and 7 of the first channel, each tile sized
		// to 134 by 164.
		View v = inflate(R.layout.multi_recommend_item6, null);
		XImageView image00 = (XImageView) v.findViewById(R.id.image0);
		XImageView image11 = (XImageView) v.findViewById(R.id.image1);
		XImageView image22 = (XImageView) v.findViewById(R.id.image2);
		XImageView image33 = (XImageView) v.findViewById(R.id.image3);
		image00.setImageURL(cb1s.get(0).getLogo());
		UIResize.setLinearResizeUINew2(image00, 134, 164);
		image00.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(0));
			}
		});
		image11.setImageURL(cb1s.get(1).getLogo());
		UIResize.setLinearResizeUINew2(image11, 134, 164);
		image11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(1));
			}
		});
		image22.setImageURL(cb1s.get(2).getLogo());
		UIResize.setLinearResizeUINew2(image22, 134, 164);
		image22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(2));
			}
		});
		// Index 7 is taken here, so the first channel must have at least eight children.
		image33.setImageURL(cb1s.get(7).getLogo());
		UIResize.setLinearResizeUINew2(image33, 134, 164);
		image33.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(7));
			}
		});

		viewlist.add(v);
		// Second page mixes sources: children 0, 2 and 7 of the second channel, plus child 4 of
		// the first channel in the second slot.
		View vv = inflate(R.layout.multi_recommend_item6, null);
		XImageView image0 = (XImageView) vv.findViewById(R.id.image0);
		XImageView image1 = (XImageView) vv.findViewById(R.id.image1);
		XImageView image2 = (XImageView) vv.findViewById(R.id.image2);
		XImageView image3 = (XImageView) vv.findViewById(R.id.image3);
		image0.setImageURL(cb2s.get(0).getLogo());
		UIResize.setLinearResizeUINew2(image0, 134, 164);
		image0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(0));
			}
		});
		image1.setImageURL(cb1s.get(4).getLogo());
		UIResize.setLinearResizeUINew2(image1, 134, 164);
		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(4));
			}
		});
		image2.setImageURL(cb2s.get(2).getLogo());
		UIResize.setLinearResizeUINew2(image2, 134, 164);
		image2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(2));
			}
		});
		image3.setImageURL(cb2s.get(7).getLogo());
		UIResize.setLinearResizeUINew2(image3, 134, 164);
		image3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(7));
			}
		});
		viewlist.add(vv);
		ViewPagerAdapter adapter = new ViewPagerAdapter(viewlist);
		viewPager1.setAdapter(adapter);
		viewPager1.setCurrentItem(0);
		// Keeps the two indicators tb1 and tb2 in step with the page; bg_roll2 marks the current
		// page and bg_roll the others.
		viewPager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// 切换页面指示点
				switch (arg0) {
				case 0:
					tb1.setBackgroundResource(R.drawable.bg_roll2);
					tb2.setBackgroundResource(R.drawable.bg_roll);
					break;
				case 1:
					tb1.setBackgroundResource(R.drawable.bg_roll);
					tb2.setBackgroundResource(R.drawable.bg_roll2);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// viewPager2 has three pages of 145 by 227 tiles. Page one is child 1 of the second
		// channel and children 5, 6 and 3 of the first; page two is children 5, 6, 4 and 3 of the
		// second; page three is children 0 to 3 of the third.
		View v3 = inflate(R.layout.multi_recommend_item7, null);
		XImageView image5 = (XImageView) v3.findViewById(R.id.image0);
		XImageView image6 = (XImageView) v3.findViewById(R.id.image1);
		XImageView image7 = (XImageView) v3.findViewById(R.id.image2);
		XImageView image8 = (XImageView) v3.findViewById(R.id.image3);
		image5.setImageURL(cb2s.get(1).getLogo());
		UIResize.setLinearResizeUINew2(image5, 145, 227);
		image5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(1));
			}
		});
		image6.setImageURL(cb1s.get(5).getLogo());
		UIResize.setLinearResizeUINew2(image6, 145, 227);
		image6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(5));
			}
		});
		image7.setImageURL(cb1s.get(6).getLogo());
		UIResize.setLinearResizeUINew2(image7, 145, 227);
		image7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(6));
			}
		});
		image8.setImageURL(cb1s.get(3).getLogo());
		UIResize.setLinearResizeUINew2(image8, 145, 227);
		image8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb1s.get(3));
			}
		});
		viewlist2.add(v3);

		View v2 = inflate(R.layout.multi_recommend_item7, null);
		XImageView image51 = (XImageView) v2.findViewById(R.id.image0);
		XImageView image61 = (XImageView) v2.findViewById(R.id.image1);
		XImageView image71 = (XImageView) v2.findViewById(R.id.image2);
		XImageView image81 = (XImageView) v2.findViewById(R.id.image3);
		image51.setImageURL(cb2s.get(5).getLogo());
		UIResize.setLinearResizeUINew2(image51, 145, 227);
		image51.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(5));
			}
		});
		image61.setImageURL(cb2s.get(6).getLogo());
		UIResize.setLinearResizeUINew2(image61, 145, 227);
		image61.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(6));
			}
		});
		image71.setImageURL(cb2s.get(4).getLogo());
		UIResize.setLinearResizeUINew2(image71, 145, 227);
		image71.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(4));
			}
		});
		image81.setImageURL(cb2s.get(3).getLogo());
		UIResize.setLinearResizeUINew2(image81, 145, 227);
		image81.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb2s.get(3));
			}
		});
		viewlist2.add(v2);

		View v5 = inflate(R.layout.multi_recommend_item7, null);
		XImageView image52 = (XImageView) v5.findViewById(R.id.image0);
		XImageView image62 = (XImageView) v5.findViewById(R.id.image1);
		XImageView image72 = (XImageView) v5.findViewById(R.id.image2);
		XImageView image82 = (XImageView) v5.findViewById(R.id.image3);
		image52.setImageURL(cb3s.get(0).getLogo());
		UIResize.setLinearResizeUINew2(image52, 145, 227);
		image52.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb3s.get(0));
			}
		});
		image62.setImageURL(cb3s.get(1).getLogo());
		UIResize.setLinearResizeUINew2(image62, 145, 227);
		image62.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb3s.get(1));

			}
		});
		image72.setImageURL(cb3s.get(2).getLogo());
		UIResize.setLinearResizeUINew2(image72, 145, 227);
		image72.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb3s.get(2));

			}
		});
		image82.setImageURL(cb3s.get(3).getLogo());
		UIResize.setLinearResizeUINew2(image82, 145, 227);
		image82.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new Skip(mContext).skipToListActivity(cb3s.get(3));

			}
		});
		viewlist2.add(v5);
		ViewPagerAdapter adapter2 = new ViewPagerAdapter(viewlist2);
		viewPager2.setAdapter(adapter2);
		viewPager2.setCurrentItem(0);
		// Three indicators, tb3 to tb5, track the three pages of viewPager2.
		viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					tb3.setBackgroundResource(R.drawable.bg_roll2);
					tb4.setBackgroundResource(R.drawable.bg_roll);
					tb5.setBackgroundResource(R.drawable.bg_roll);
					break;
				case 1:
					tb3.setBackgroundResource(R.drawable.bg_roll);
					tb4.setBackgroundResource(R.drawable.bg_roll2);
					tb5.setBackgroundResource(R.drawable.bg_roll);
					break;
				case 2:
					tb3.setBackgroundResource(R.drawable.bg_roll);
					tb4.setBackgroundResource(R.drawable.bg_roll);
					tb5.setBackgroundResource(R.drawable.bg_roll2);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	// 是否已登录
	public boolean isLoggedIn() {
		if (!AppShareData.userId
				.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Adapter over list3 that reports Integer.MAX_VALUE items so it can be scrolled almost without
	 * end. Positions wrap with a modulo: with three items, position 7 shows item 7 % 3 = 1. An
	 * empty list3 makes the modulo throw ArithmeticException.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("WrongViewCast")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(mContext, R.layout.multi_recommend_item4,
					null);
			HolderView1 holder = new HolderView1();
			holder.linear = (RelativeLayout) view.findViewById(R.id.linear1);
			holder.imageView = (XImageView) view.findViewById(R.id.window_pic);
			holder.name = (XTextView) view.findViewById(R.id.name);
			// With sWidth 720 the cell is 360 wide and (int)(720/2.8) = 257 tall, and the image
			// below is (int)(0.85*720/3) = 204 tall.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					StaticConstant.sWidth / 2,
					(int) (StaticConstant.sWidth / 2.8));
			lp.setMargins(20, 0, 20, 0);
			holder.linear.setLayoutParams(lp);
			holder.linear.setPadding(2, 5, 2, 0);

			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					(int) (0.85 * StaticConstant.sWidth / 3));
			lp2.setMargins(3, 0, 3, 3);
			holder.imageView.setLayoutParams(lp2);

			// 循环显示列表中的数据
			holder.imageView.setImageURL(list3.get(position % list3.size())
					.getLogo());
			holder.name.setText(list3.get(position % list3.size()).getTitle());

			view.setTag(holder);

			// The click target is looked up with the same wrapped index as the displayed item, so
			// a tap opens the item that is shown. The bean is passed twice.
			holder.linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToCompanyContentActivity(
							list3.get(position % list3.size()).getIid(),
							TypeConstant.COMPANY, TypeConstant.ID_2, "",
							list3.get(position % list3.size()),
							list3.get(position % list3.size()));
				}
			});

			return view;
		}

	}

	/**
	 * Fetches up to three news items for a fixed channel id into list2. The list is replaced only
	 * when the response is non-null, non-empty and not the literal "[]". Otherwise list2 keeps its
	 * old contents. An AppException is printed and swallowed, and other exceptions propagate.
	 */
	public void getinfo2() {
		try {
			String url2 = ServersPort.getInstance()
					.News_List("95223", 3);
			String result2 = Protocol.getInstance(mContext).getJsonData(url2);
			if (result2 != null && !result2.equals("") && !result2.equals("[]")) {
				Type listType = new TypeToken<ArrayList<NewsListBean>>() {
				}.getType();
				Gson gson = new Gson();

				list2.clear();
				list2.addAll(gson.fromJson(result2,
						listType));
				Log.w("11111111111111111111111", "" + list2);
			} else {
				Log.w("2222222222222222222", "null");
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as getinfo2, filling list3 with up to six group items. It is called on the
	 * CompanyInfo background thread, so list3 must not be read from the UI thread until
	 * onPostExecute.
	 */
	public void getinfo3() {
		try {
			String url3 = ServersPort.getInstance()
					.Group_List("95970", 6);
			String result3 = Protocol.getInstance(mContext).getJsonData(url3);
			if (result3 != null && !result3.equals("")
					&& !result3.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list3.clear();
				list3.addAll(gson.fromJson(result3,
						listType));
				Log.w("11111111111111111111111", "" + list3);
			} else {
				Log.w("2222222222222222222", "null");
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same group endpoint and id as getinfo3 but with a count of four, filling list5.
	 */
	public void getinfo5() {
		try {
			String url3 = ServersPort.getInstance()
					.Group_List("95970", 4);
			String result3 = Protocol.getInstance(mContext).getJsonData(url3);
			if (result3 != null && !result3.equals("")
					&& !result3.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list5.clear();
				list5.addAll(gson.fromJson(result3,
						listType));
				Log.w("11111111111111111111111", "" + list5);
			} else {
				Log.w("2222222222222222222", "null");
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as getinfo3, filling list6 with its own copy of the parsed items.
	 */
	public void getinfo6() {
		try {
			String url3 = ServersPort.getInstance()
					.Group_List("95970", 6);
			String result3 = Protocol.getInstance(mContext).getJsonData(url3);
			if (result3 != null && !result3.equals("")
					&& !result3.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();

				list6.clear();
				list6.addAll(gson.fromJson(result3,
						listType));
				Log.w("11111111111111111111111", "" + list6);
			} else {
				Log.w("2222222222222222222", "null");
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches up to six company items into list4 with the same guard and error handling. The
	 * result backs viewPager4.
	 */
	public void getinfo4() {
		try {
			String url4 = ServersPort.getInstance()
					.Company_List("96062", 6);
			String result4 = Protocol.getInstance(mContext).getJsonData(url4);
			if (result4 != null && !result4.equals("")
					&& !result4.equals("[]")) {
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list4.clear();
				list4.addAll(gson.fromJson(result4,
						listType));
				Log.w("11111111111111111111111", "" + list4);
			} else {
				Log.w("2222222222222222222", "null");
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * View holders cache child views in the row's tag so recycled rows skip findViewById.
	 * HolderView is used by GridAdapter1 and GridAdapter0, HolderView1 by ImageAdapter and
	 * GridAdapter2, and HolderView2 by GridAdapter3.
	 */
	class HolderView {
		XImageView imageView;
		XTextView title, time;
		TextView line;

	}

	class HolderView2 {
		XImageView imageView;
		TextView title, address, tel;
		LinearLayout line1;

	}

	class HolderView1 {
		ImageView bgimg;
		XImageView imageView;
		XTextView name, price, message;
		RelativeLayout linear;
		TextView textView2;

	}

	/**
	 * Grid adapter for news rows. It recycles convertView through HolderView, so each bind
	 * overwrites image, title and time. The height argument is stored but not read by getView.
	 */
	public class GridAdapter1<T extends NewsListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter1(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();

				convertView = View.inflate(mContext,
						R.layout.company_list_item_3, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.news_pic);
				holder.line = (TextView) convertView
						.findViewById(tsou.lib.R.id.tv);
				UIResize.setLinearResizeUINew2(holder.imageView, 120, 120);
				holder.title = (XTextView) convertView
						.findViewById(R.id.news_title);

				holder.time = (XTextView) convertView
						.findViewById(R.id.news_time);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(mData.get(position)
					.getLogo());
			holder.title.setText(mData.get(position)
					.getTitle());
			holder.time.setText(mData.get(position)
					.getRegtime());
			// Hides the divider of the row at position 2, the third and last row of a three-item
			// news list.
			if (position == 2) {
				holder.line.setVisibility(View.GONE);
			}
			// The tap looks up list2 by position rather than the adapter's own data, so list2 must
			// hold the same items in the same order as the list passed in.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToNewsContentActivity(
							list2.get(position).getIid(),
							TypeConstant.NEWS, "0", "",
							list2.get(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * Grid adapter for channels: each cell shows the channel logo at 160 by 164 and opens that
	 * channel's list screen.
	 */
	public class GridAdapter0<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter0(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();

				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Resizing runs on every bind, for new and recycled rows alike.
			UIResize.setLinearResizeUINew2(holder.imageView, 160, 164);
			holder.imageView.setImageURL(getItem(position)
					.getLogo());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToListActivity(getItem(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * Grid adapter for group items used by viewPager3 pages. Sizing and margins are applied only
	 * when a row is first inflated; recycled rows keep them. A tap opens the group detail screen
	 * with TypeConstant.GROUP and ID_1.
	 */
	public class GridAdapter2<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter2(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView1 holder = null;
			if (convertView == null) {
				holder = new HolderView1();
				convertView = View.inflate(mContext,
						R.layout.multi_recommend_item4, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.window_pic);
				holder.bgimg = (ImageView) convertView
						.findViewById(R.id.imageview1);
				UIResize.setRelativeResizeUINew2(holder.bgimg, 270, 350);
				UIResize.setRelativeResizeUINew2(holder.imageView, 330, 247);
				holder.name = (XTextView) convertView.findViewById(R.id.name);
				holder.price = (XTextView) convertView.findViewById(R.id.price);
				holder.message = (XTextView) convertView
						.findViewById(tsou.lib.R.id.message);
				holder.textView2 = (TextView) convertView
						.findViewById(tsou.lib.R.id.textView2);
				UIResize.setRelativeUIMargin(holder.message, 10, 5, 5, 0);
				UIResize.setRelativeUIMargin(holder.name, 0, 1, 5, 0);
				UIResize.setRelativeUIMargin(holder.textView2, 0, 1, 6, 0);
				UIResize.setRelativeUIMargin(holder.price, 0, 3, 0, 0);
				convertView.setTag(holder);
			} else {
				holder = (HolderView1) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position)
					.getLogo());
			Log.w("1111233333333333333", "" + holder.imageView);
			holder.name.setText(getItem(position).getTitle());
			// Prefixes the price with a full-width yen sign.
			holder.price.setText("￥"
					+ getItem(position).getPrice2());
			holder.message.setText(getItem(position)
					.getDes1());
			Log.w("55555555555", "" + holder.message);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToGroupContentActivity(
							getItem(position).getIid(),
							TypeConstant.GROUP, TypeConstant.ID_1, "", getItem(position),
							getItem(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * Grid adapter for company items used by viewPager4 pages. It shows logo and title and opens
	 * the company detail screen. Unlike ImageAdapter, it passes "0" instead of ID_2.
	 */
	public class GridAdapter3<T extends ImageListBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView2 holder = null;
			if (convertView == null) {
				holder = new HolderView2();
				convertView = View.inflate(mContext,
						R.layout.multi_recommend_item8, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.window_pic);
				holder.title = (TextView) convertView.findViewById(R.id.name);
				holder.line1 = (LinearLayout) convertView
						.findViewById(R.id.linear1);
				convertView.setTag(holder);

			} else {
				holder = (HolderView2) convertView.getTag();
			}
			holder.imageView.setImageURL(getItem(position)
					.getLogo());
			// These sizes are reapplied on every bind, after the image URL is set.
			UIResize.setLinearResizeUINew2(holder.imageView, 268, 271);
			UIResize.setLinearResizeUINew2(holder.line1, 269, 330);
			holder.title.setText(getItem(position).getTitle());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Skip(mContext).skipToCompanyContentActivity(
							getItem(position).getIid(),
							TypeConstant.COMPANY, "0", "", getItem(position),
							getItem(position));
				}
			});

			return convertView;
		}
	}

	private void initData() {
	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

	}

	/**
	 * Always answers false to the slider's intercept query.
	 */
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		return false;
	}

	/**
	 * Runs the group and company fetches in sequence on a background thread, then builds
	 * viewPager3 and viewPager4 from list3 and list4. AsyncTask runs onPostExecute after
	 * doInBackground returns, so the lists are complete by the time they are sliced.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... arg0) {
			// Order of the fetches only affects timing; each writes its own list. getinfo2 is not
			// among them, so list2 is not filled here.
			getinfo3();
			getinfo5();
			getinfo6();
			getinfo4();
			return null;

		}

		/**
		 * Runs on the UI thread once all four fetches have returned. Each page takes a slice of two
		 * items, cut to what list3 and list4 hold, so a failed or short fetch leaves the later pages
		 * short or empty. This method also uses viewPager3, viewPager4 and tb6 to tb11, which
		 * initView assigns.
		 */
		protected void onPostExecute(Void result) {

			List<View> viewlist3 = new ArrayList<View>();
			List<View> viewlist4 = new ArrayList<View>();

			View v3 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image3 = (XImageView) v3.findViewById(R.id.image0);
			MyGridView myGridView3 = (MyGridView) v3
					.findViewById(R.id.gv_normal);

			// A BitmapDrawable built with no bitmap draws nothing, so pressing a grid cell shows
			// no selection highlight.
			myGridView3.setSelector(new BitmapDrawable(mContext.getResources()));
			image3.setVisibility(View.GONE);
			// Page one takes items [0, min(2, n)). With n = 3 items, the three pages get [0,2),
			// [2,3) and [3,3), so the last page is empty. With n = 0, all three are empty.
			myGridView3.setAdapter(new GridAdapter2(getContext(), list3.subList(
					0, Math.min(2, list3.size()))));
			viewlist3.add(v3);

			View v5 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image5 = (XImageView) v5.findViewById(R.id.image0);
			MyGridView myGridView5 = (MyGridView) v5
					.findViewById(R.id.gv_normal);

			myGridView5.setSelector(new BitmapDrawable(mContext.getResources()));
			image5.setVisibility(View.GONE);
			// The Math.min bounds keep both subList ends within size, so a short list gives short
			// or empty pages instead of an IndexOutOfBoundsException.
			myGridView5.setAdapter(new GridAdapter2(getContext(), list3.subList(
					Math.min(2, list3.size()), Math.min(4, list3.size()))));
			viewlist3.add(v5);

			View v6 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image6 = (XImageView) v6.findViewById(R.id.image0);
			MyGridView myGridView6 = (MyGridView) v6
					.findViewById(R.id.gv_normal);

			myGridView6.setSelector(new BitmapDrawable(mContext.getResources()));
			image6.setVisibility(View.GONE);
			myGridView6.setAdapter(new GridAdapter2(getContext(), list3.subList(
					Math.min(4, list3.size()), Math.min(6, list3.size()))));
			viewlist3.add(v6);
			ViewPagerAdapter adapter = new ViewPagerAdapter(viewlist3);
			viewPager3.setAdapter(adapter);
			viewPager3.setCurrentItem(0);
			// Indicators tb6 to tb8 track the three pages of viewPager3.
			viewPager3
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int arg0) {
							switch (arg0) {
							case 0:
								tb6.setBackgroundResource(R.drawable.bg_roll2);
								tb7.setBackgroundResource(R.drawable.bg_roll);
								tb8.setBackgroundResource(R.drawable.bg_roll);
								break;
							case 1:
								tb6.setBackgroundResource(R.drawable.bg_roll);
								tb7.setBackgroundResource(R.drawable.bg_roll2);
								tb8.setBackgroundResource(R.drawable.bg_roll);
								break;
							case 2:
								tb6.setBackgroundResource(R.drawable.bg_roll);
								tb7.setBackgroundResource(R.drawable.bg_roll);
								tb8.setBackgroundResource(R.drawable.bg_roll2);
								break;
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});

			View v7 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image7 = (XImageView) v7.findViewById(R.id.image0);
			MyGridView myGridView7 = (MyGridView) v7
					.findViewById(R.id.gv_normal);

			myGridView7.setSelector(new BitmapDrawable(mContext.getResources()));
			image7.setVisibility(View.GONE);
			// viewPager4 uses the same two-per-page slicing over list4, with company cells from
			// GridAdapter3.
			myGridView7.setAdapter(new GridAdapter3(getContext(), list4.subList(
					0, Math.min(2, list4.size()))));
			viewlist4.add(v7);

			View v8 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image8 = (XImageView) v8.findViewById(R.id.image0);
			MyGridView myGridView8 = (MyGridView) v8
					.findViewById(R.id.gv_normal);

			myGridView8.setSelector(new BitmapDrawable(mContext.getResources()));
			image8.setVisibility(View.GONE);
			myGridView8.setAdapter(new GridAdapter3(getContext(), list4.subList(
					Math.min(2, list4.size()), Math.min(4, list4.size()))));
			viewlist4.add(v8);

			View v9 = inflate(R.layout.multi_recommend_item0, null);
			XImageView image9 = (XImageView) v9.findViewById(R.id.image0);
			MyGridView myGridView9 = (MyGridView) v9
					.findViewById(R.id.gv_normal);

			myGridView9.setSelector(new BitmapDrawable(mContext.getResources()));
			image9.setVisibility(View.GONE);

			myGridView9.setAdapter(new GridAdapter3(getContext(), list4.subList(
					Math.min(4, list4.size()), Math.min(6, list4.size()))));
			viewlist4.add(v9);
			ViewPagerAdapter adapter1 = new ViewPagerAdapter(viewlist4);
			viewPager4.setAdapter(adapter1);
			viewPager4.setCurrentItem(0);
			// Indicators tb9 to tb11 track the three pages of viewPager4.
			viewPager4
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int arg0) {
							switch (arg0) {
							case 0:
								tb9.setBackgroundResource(R.drawable.bg_roll2);
								tb10.setBackgroundResource(R.drawable.bg_roll);
								tb11.setBackgroundResource(R.drawable.bg_roll);
								break;
							case 1:
								tb9.setBackgroundResource(R.drawable.bg_roll);
								tb10.setBackgroundResource(R.drawable.bg_roll2);
								tb11.setBackgroundResource(R.drawable.bg_roll);
								break;
							case 2:
								tb9.setBackgroundResource(R.drawable.bg_roll);
								tb10.setBackgroundResource(R.drawable.bg_roll);
								tb11.setBackgroundResource(R.drawable.bg_roll2);
								break;
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});

		}

	}

	/**
	 * Fetches the signed-in user's avatar off the UI thread and shows it.
	 */
	public class UserLogo extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... url) {
			// Returns the raw response body of an HTTP GET; the body is expected to be the avatar
			// image in Base64.
			return Protocol.getInstance(mContext).getHttpGet(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The result is cached in loadImg even when empty or null, replacing any earlier
			// avatar text. The bitmap is only updated for non-empty text.
			loadImg = result;
			if (loadImg != null && !loadImg.equals("")) {
				byte[] b = Base64.decode(loadImg, Base64.DEFAULT);
				Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
				userlogo.setImageBitmap(bm);
			}
		}
	}

}
