/*
 * Checks the home screen's side menu and the screens its buttons start: opening and closing the
 * slider, search, map, settings, the scanner, and the sign-in flow behind personal and the avatar.
 * Each test gets a fresh home screen from Screens and starts signed out. It does so by clearing
 * AppShareData.userId, a static that the sign-in screen sets and the home screen reads when a
 * button is tapped. Most taps are read back as the Intent the activity started; a tap that starts
 * nothing gives null.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tsou.activity.meilijiuquan.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.view.LeftSliderLayout;
import tsou.zxing.MipcaActivityCapture;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MainHomeActivity home;

	@Before
	public void openHome() throws Exception {
		// The field is static, so a user id left by personalAndAvatar would carry into later
		// tests; clearing it first makes every test start signed out.
		AppShareData.userId = "";
		home = Screens.openHome();
	}

	/** The menu button taps while the side menu is open. */
	private Intent menu(int button) {
		// The menu is opened first because its buttons start nothing while it is closed, as
		// sideMenu checks. Screens.tap then reads and consumes the started Intent.
		home.findViewById(R.id.openmenu).performClick();
		return Screens.tap(home, home.findViewById(button));
	}

	/** The openmenu button opens and closes the menu; its buttons react only while it is open. */
	@Test
	public void sideMenu() {
		LeftSliderLayout slider = (LeftSliderLayout) home.findViewById(R.id.leftsliderlayout);
		View menu = home.findViewById(R.id.leftmenu);
		// With the menu closed, more starts nothing, so the tap returns null.
		assertNull(Screens.tap(home, home.findViewById(R.id.more)));
		home.findViewById(R.id.openmenu).performClick();
		assertTrue(slider.isOpen());
		assertEquals(View.VISIBLE, menu.getVisibility());
		home.findViewById(R.id.openmenu).performClick();
		assertFalse(slider.isOpen());
		assertEquals(View.GONE, menu.getVisibility());
		assertNull(Screens.tap(home, home.findViewById(R.id.more)));
		home.findViewById(R.id.openmenu).performClick();
		// Tapping home inside the open menu closes it again and hides leftmenu.
		home.findViewById(R.id.home).performClick();
		assertFalse(slider.isOpen());
		assertEquals(View.GONE, menu.getVisibility());
	}

	/** Search resets the search filters and opens the search screen, whose up button closes it. */
	@Test
	public void search() {
		// The filters start at other values so that the asserts below show search reset them, not
		// that they were already at their defaults.
		TsouConfig.IS_MENU_SEARCH_ALL = false;
		StaticConstant.searchChid = "95101";
		StaticConstant.searchType = "news";
		Intent intent = menu(R.id.search);
		assertTrue(TsouConfig.IS_MENU_SEARCH_ALL);
		assertEquals("", StaticConstant.searchChid);
		assertEquals("", StaticConstant.searchType);
		assertEquals(MainSearchActivity.class.getName(), intent.getComponent().getClassName());
		// Search also closes the slider it was tapped from.
		assertFalse(((LeftSliderLayout) home.findViewById(R.id.leftsliderlayout)).isOpen());
		Activity search = Robolectric.buildActivity(MainSearchActivity.class, intent).setup().get();
		// The up button arrives as a menu item with android.R.id.home, and the search screen
		// finishes on it.
		shadowOf(search).clickMenuItem(android.R.id.home);
		assertTrue(search.isFinishing());
	}

	/** Map opens the start again, which then shows the map stand-in. */
	@Test
	public void map() {
		Intent intent = menu(R.id.map);
		assertEquals(MainHomeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("map", intent.getStringExtra("Extra"));
		// Built from that Intent, the home activity sees the "map" extra and skips the home
		// layout. There is no slider, and the content's first child is a TextView showing a string
		// resource.
		Activity map = Robolectric.buildActivity(MainHomeActivity.class, intent).setup().get();
		assertNull(map.findViewById(R.id.leftsliderlayout));
		TextView content = (TextView) ((android.view.ViewGroup) map.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals(map.getString(R.string.map_stand_in), content.getText().toString());
	}

	/** Signed out, personal and the avatar ask for a sign-in; signed in, they open the personal centre. */
	@Test
	public void personalAndAvatar() throws Exception {
		home.findViewById(R.id.openmenu).performClick();
		// Signed out, personal starts LoadOrRegister for a result, with the task code in "Extra";
		// the -1 default makes a missing extra fail the assert. The avatar asks with TASK_HOME.
		home.findViewById(R.id.personal).performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoadOrRegister.class.getName(), forResult.intent.getComponent().getClassName());
		assertEquals(LoadOrRegister.TASK_SPECIAL_PERSONAL, forResult.intent.getIntExtra("Extra", -1));
		home.findViewById(R.id.left_logo).performClick();
		forResult = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoadOrRegister.TASK_HOME, forResult.intent.getIntExtra("Extra", -1));

		Activity signIn = Robolectric.buildActivity(LoadOrRegister.class, forResult.intent).setup().get();
		// With the id field empty, signing in changes nothing and the screen stays. With "7" it
		// stores the id, sets RESULT_OK and finishes.
		signIn.findViewById(R.id.sign_in).performClick();
		assertEquals("", AppShareData.userId);
		assertFalse(signIn.isFinishing());
		((EditText) signIn.findViewById(R.id.user_id)).setText("7");
		signIn.findViewById(R.id.sign_in).performClick();
		assertEquals("7", AppShareData.userId);
		assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
		assertTrue(signIn.isFinishing());

		// Robolectric does not hand the sign-in result back to home, so these taps reach
		// PersonalCenterActivity directly only because the home screen reads the stored user id
		// when tapped.
		Intent intent = menu(R.id.personal);
		assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
		intent = Screens.tap(home, home.findViewById(R.id.left_logo));
		assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
		// the avatar shows the user's picture (64 x 48) once it is fetched
		ImageView avatar = (ImageView) home.findViewById(R.id.img_user_logo);
		// A height of 48 tells the fetched picture apart from whatever drawable the avatar shows
		// before it arrives.
		Screens.waitFor(() -> avatar.getDrawable().getIntrinsicHeight() == 48);
		Activity personal = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
		assertEquals(home.getString(R.string.my_material), personal.getTitle().toString());
	}

	/** More opens the settings. */
	@Test
	public void more() {
		assertEquals(MainSettingActivity.class.getName(),
				menu(R.id.more).getComponent().getClassName());
	}

	/** Scan opens the scanner. */
	@Test
	public void scan() {
		// Scan is tapped without opening the menu, and its Intent asks for a back button; the
		// false default makes a missing extra fail.
		Intent intent = Screens.tap(home, home.findViewById(R.id.scan));
		assertEquals(MipcaActivityCapture.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("ExtraHasBack", false));
	}
}
