/*
 * Launches Splash and uses Start.handOver to wait for the intent it starts, then reads the values
 * and locale Splash left behind. With nothing stored, Splash stores the defaults, with language
 * "0" giving Hindi; a stored "1" gives English.
 */
package com.selmeria.hindistories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstRunStoresDefaultsInHindiAndOpensCategory() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(R.layout.splash, shadowOf(splash).getContentView().getSourceLayoutResId());

		// handOver polls every 100 ms for up to ten seconds and returns null if Splash starts
		// nothing.
		Intent next = Start.handOver(splash);

		AppSession appSession = new AppSession(RuntimeEnvironment.getApplication());
		assertEquals("true", appSession.getAnimation());
		assertEquals("0", appSession.getLAN());
		assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
		assertEquals(Category.class.getName(), next.getComponent().getClassName());
		// assertEquals on the whole flag set means CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void languageOneLoadsEnglish() throws Exception {
		// Stored before Splash is built, so Splash reads "1" when it starts.
		new AppSession(RuntimeEnvironment.getApplication()).storeLAN("1");
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();

		Intent next = Start.handOver(splash);

		assertEquals("en", splash.getResources().getConfiguration().locale.getLanguage());
		assertEquals(Category.class.getName(), next.getComponent().getClassName());
	}
}
