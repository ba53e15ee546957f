/*
 * Builds DDMainActivity under Robolectric with the modules from config.json and checks the menu.
 * The cases cover tiles split over pager pages with a page indicator, modules removed through the
 * subscription preferences, the avatar loaded from the stored user, and the home background taken
 * from a stored file path. Preferences are written through the test application before setup, so
 * the menu reads them as it starts.
 */
package com.alsavo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.app.ui.SeekhelpCommentCreateTest;
import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.view.DDViewPager;
import com.hoge.apploaxmoslfx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DDMetroMenuTest {
	/**
	 * A PNG from the app's own resources, used wherever a real image file is needed.
	 */
	private static final File IMAGE = new File("src/main/res/drawable/dd_menu_add.png");
	/**
	 * A new controller for each test, since JUnit makes a new instance per test method.
	 */
	private final ActivityController<DDMainActivity> controller = Robolectric.buildActivity(DDMainActivity.class);

	private SharedPreferences.Editor prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
	}

	private DDViewPager pager() {
		return controller.get().findViewById(R.id.pager_view);
	}

	private GridView page(int index) {
		// Relies on both pages being attached as pager children, which holds for two pages with
		// ViewPager's default off-screen limit of one.
		return pager().getChildAt(index).findViewById(R.id.list_view);
	}

	private String indicator() {
		return ((TextView) controller.get().findViewById(R.id.tv_index)).getText().toString();
	}

	@Test
	public void pagesTheConfiguredModulesAndSwitchesOnTap() {
		controller.setup();
		assertEquals(2, pager().getAdapter().getCount());
		// The first page holds 8 tiles and the second holds the remaining 2.
		assertEquals(8 + " " + 2, page(0).getCount() + " " + page(1).getCount());
		assertEquals("1/2", indicator());
		pager().setCurrentItem(1);
		// The indicator is read after a pause and resume cycle.
		controller.pause().resume();
		assertEquals("2/2", indicator());
		// The item at position 1 on the first page becomes the current module, and its title
		// becomes the screen title.
		page(0).performItemClick(null, 1, 1);
		assertEquals("求助", controller.get().getTitle().toString());
	}

	@Test
	public void leavesOutSubscribedModulesAndShowsNoIndicatorForOnePage() {
		// A true flag under a module id takes that module out; without these two, the rest fit on
		// one page.
		prefs("subscription").putBoolean("news", true).putBoolean("video", true).commit();
		controller.setup();
		assertEquals(1, pager().getAdapter().getCount());
		assertEquals("求助", ((DDModule) page(0).getItemAtPosition(0)).title);
		// A single page shows an empty indicator.
		assertEquals("", indicator());
	}

	@Test
	public void avatarShowsTheUserAndOpensTheUserCentre() throws Exception {
		controller.setup();
		ImageView avatar = controller.get().findViewById(R.id.user_center_head_img);
		assertEquals(R.drawable.dd_user_default_icon_2x, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		// A file URI as the avatar, which DDImageLoader opens through java.net.URL.
		prefs("user").putString("user", "{\"avatar\":\"" + IMAGE.toURI() + "\"}").commit();
		controller.pause().resume();
		// -1 means the drawable no longer comes from a resource, so the loaded bitmap has replaced
		// the default icon.
		SeekhelpCommentCreateTest.await(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
		avatar.performClick();
		// No user centre activity is declared, so the tap ends in this toast.
		assertEquals("未配置用户中心", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void usesTheCustomBackgroundOnlyWhileItsFileExists() throws Exception {
		File custom = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
		// A copy in the cache directory, so deleting it leaves the resource untouched.
		Files.copy(IMAGE.toPath(), custom.toPath());
		prefs("setting").putString("homeBackground", custom.getPath()).commit();
		controller.setup();
		ImageView background = controller.get().findViewById(R.id.bg_view);
		// A positive intrinsic width shows that the decoded image, not a plain color, is
		// displayed.
		assertTrue(background.getDrawable().getIntrinsicWidth() > 0);
		custom.delete();
		controller.pause().resume();
		// Once the file is gone, the resumed menu falls back to a ColorDrawable.
		assertTrue(background.getDrawable() instanceof ColorDrawable);
	}
}
