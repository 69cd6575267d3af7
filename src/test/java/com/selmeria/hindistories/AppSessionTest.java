/*
 * Checks that AppSession values written through one instance are read through a second instance on
 * the same application, so they are not held per instance.
 */
package com.selmeria.hindistories;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

	@Test
	public void storedValuesAreSharedAcrossInstancesAndResetToEmpty() {
		AppSession writer = new AppSession(RuntimeEnvironment.getApplication());
		writer.storeLAN("1");
		writer.storeAnimation("false");

		AppSession reader = new AppSession(RuntimeEnvironment.getApplication());
		assertEquals("1", reader.getLAN());
		assertEquals("false", reader.getAnimation());

		writer.resetLAN();
		writer.resetAnimation();
		// After reset, both getters return empty strings, not null.
		assertEquals("", reader.getLAN());
		assertEquals("", reader.getAnimation());
	}
}
