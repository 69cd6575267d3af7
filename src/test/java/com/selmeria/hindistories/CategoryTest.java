/*
 * Drives the Category screen under Robolectric. open builds the activity and runs pending
 * main-thread work, then tests tap views and read what the screen started through the shadow's
 * recorded intents. Most controls stay disabled until the info overlay's skip button is pressed,
 * so those tests skip first. offline clears the active network before a screen opens. moreApps
 * follows a started intent into WebViewClass, which shows either the loaded page or the message.
 */
package com.selmeria.hindistories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Static so StoryTest can reuse it; idling the main looper runs work posted during setup
	 * before the views are inspected.
	 */
	static Category open() {
		Category category = Robolectric.buildActivity(Category.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return category;
	}

	private static void click(Category category, int id) {
		category.findViewById(id).performClick();
	}

	/**
	 * A null active network is what the app's connectivity check sees as offline; call it before
	 * opening the screen under test.
	 */
	private void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Gives the resource id a drawable was built from, so images are compared by id rather than by
	 * pixels.
	 */
	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void gridShowsFourTilesInOrderBehindTheInfoOverlay() {
		Category category = open();
		GridView grid = category.findViewById(R.id.gridview_category);
		int[] names = {R.string.akbar_birbal, R.string.tenali_raman, R.string.panch_tantr, R.string.bacho_ki_kahaniya};
		int[] images = {R.drawable.akbar_birbal, R.drawable.tenali, R.drawable.panchtantra, R.drawable.childerns};
		assertEquals(4, grid.getChildCount());
		for (int i = 0; i < 4; i++) {
			View tile = grid.getChildAt(i);
			assertEquals(category.getString(names[i]), ((TextView) tile.findViewById(R.id.tv_category_item)).getText().toString());
			assertEquals(images[i], resId(((ImageView) tile.findViewById(R.id.iv_category_item)).getDrawable()));
		}
		assertEquals(View.VISIBLE, category.findViewById(R.id.rl_info_layout).getVisibility());
		// While the overlay is visible, the share, more-apps, animation and grid controls are all
		// disabled.
		for (int id : new int[] {R.id.share_link, R.id.more_apps, R.id.anim_btn, R.id.gridview_category}) {
			assertFalse(category.findViewById(id).isEnabled());
		}
	}

	@Test
	public void skipHidesTheOverlayAndEnablesTheControls() {
		Category category = open();
		click(category, R.id.btn_skip);
		assertEquals(View.GONE, category.findViewById(R.id.rl_info_layout).getVisibility());
		for (int id : new int[] {R.id.share_link, R.id.more_apps, R.id.anim_btn, R.id.gridview_category}) {
			assertTrue(category.findViewById(id).isEnabled());
		}
	}

	@Test
	public void animationButtonFlipsTheStoredSettingAndItsImage() {
		AppSession appSession = new AppSession(app);
		appSession.storeAnimation("true");
		Category category = open();
		View animBtn = category.findViewById(R.id.anim_btn);
		// "true" is stored before the screen opens, so the button starts with the on image.
		assertEquals(R.drawable.on, resId(animBtn.getBackground()));
		// The animation button is disabled until skip, so the clicks that follow would do nothing
		// without it.
		click(category, R.id.btn_skip);

		click(category, R.id.anim_btn);
		assertEquals("false", appSession.getAnimation());
		assertEquals(R.drawable.off, resId(animBtn.getBackground()));

		click(category, R.id.anim_btn);
		assertEquals("true", appSession.getAnimation());
		assertEquals(R.drawable.on, resId(animBtn.getBackground()));
	}

	@Test
	public void animationButtonStoresNothingWhenNothingIsStored() {
		Category category = open();
		click(category, R.id.btn_skip);
		// With no stored value, getAnimation gives "", and one tap still leaves it "", so the
		// button flips only an existing "true" or "false".
		click(category, R.id.anim_btn);
		assertEquals("", new AppSession(app).getAnimation());
	}

	@Test
	public void shareOpensAChooserOverThePlainTextStoreLink() {
		Category category = open();
		click(category, R.id.btn_skip);
		click(category, R.id.share_link);
		// getNextStartedActivity returns the oldest recorded intent and removes it, so each call
		// reads a new one.
		Intent chooser = shadowOf(category).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual send intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Hindi Stories application"));
		assertEquals("https://play.google.com/store/apps/details?id=com.selmeria.hindistories",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private WebViewClass moreApps() {
		Category category = open();
		click(category, R.id.btn_skip);
		click(category, R.id.more_apps);
		Intent intent = shadowOf(category).getNextStartedActivity();
		assertEquals(WebViewClass.class.getName(), intent.getComponent().getClassName());
		// The WebViewClass is built from the intent Category started, so its "url" extra is
		// exactly what Category put there.
		return Robolectric.buildActivity(WebViewClass.class, intent).setup().get();
	}

	@Test
	public void moreAppsOnlineLoadsTheMoreAppsPage() {
		WebView webView = moreApps().findViewById(R.id.webview);
		// Online, the extra is a network URL, so WebViewClass loads it in the WebView.
		assertEquals("http://apps-publisher.example/moreapps/", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void moreAppsOfflineShowsTheMessage() {
		offline();
		WebViewClass webViewClass = moreApps();
		// Offline, Category sends a message under "url" instead; it is not a network URL, so
		// WebViewClass hides the WebView and shows the text.
		assertEquals("No internet connection!", ((TextView) webViewClass.findViewById(R.id.tv_message)).getText().toString());
		assertEquals(View.GONE, webViewClass.findViewById(R.id.webview).getVisibility());
	}

	@Test
	public void adRowLoadsAnAdWhenOnline() {
		Category category = open();
		assertEquals(View.VISIBLE, category.findViewById(R.id.ll_ads).getVisibility());
		// The AdView shown here sets its text to "Ad" only in loadAd, so this text proves an ad
		// request was made.
		assertEquals("Ad", ((AdView) category.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void adRowIsGoneWhenOffline() {
		offline();
		Category category = open();
		assertEquals(View.GONE, category.findViewById(R.id.ll_ads).getVisibility());
	}

	@Test
	public void tileOpensItsStoryListWithColourPositionAndName() {
		Category category = open();
		click(category, R.id.btn_skip);
		GridView grid = category.findViewById(R.id.gridview_category);
		// Position 2 is the third tile, Panchatantra; it carries "yellow" as its colour, and its
		// position travels as the string "2", not as an int.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent intent = shadowOf(category).getNextStartedActivity();
		assertEquals(SubCategory.class.getName(), intent.getComponent().getClassName());
		assertEquals("yellow", intent.getStringExtra("From"));
		assertEquals("2", intent.getStringExtra("Position"));
		assertEquals(category.getString(R.string.panch_tantr), intent.getStringExtra("Name"));
	}

	@Test
	public void optionsMenuInflatesMain() {
		Category category = open();
		// The PopupMenu only supplies an empty Menu tied to the activity; its null anchor is never
		// shown.
		Menu menu = new PopupMenu(category, null).getMenu();
		assertTrue(category.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
