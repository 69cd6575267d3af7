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

	/** Waits for Splash to hand on after its two seconds. */
	private static Intent handOver(Activity splash) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void firstRunStoresDefaultsInHindiAndOpensCategory() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(R.layout.splash, shadowOf(splash).getContentView().getSourceLayoutResId());

		Intent next = handOver(splash);

		AppSession appSession = new AppSession(RuntimeEnvironment.getApplication());
		assertEquals("true", appSession.getAnimation());
		assertEquals("0", appSession.getLAN());
		assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
		assertEquals(Category.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void languageOneLoadsEnglish() throws Exception {
		new AppSession(RuntimeEnvironment.getApplication()).storeLAN("1");
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();

		Intent next = handOver(splash);

		assertEquals("en", splash.getResources().getConfiguration().locale.getLanguage());
		assertEquals(Category.class.getName(), next.getComponent().getClassName());
	}
}
