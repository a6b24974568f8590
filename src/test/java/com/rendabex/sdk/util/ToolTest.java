/*
 * Tests of Tool's dp-to-pixel conversion at a set density and of its broadcast action prefix, with
 * Utility seeded with the application before each test.
 */
package com.rendabex.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {

	@Before
	public void seed() {
		Utility.init(RuntimeEnvironment.getApplication());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpAreScaledByTheDisplaysDensityAndRounded() {
		assertEquals(15, Tool.dipToPx(10));
		assertEquals(5, Tool.dipToPx(3));
	}

	@Test
	public void broadcastActionsArePrefixedWithTheApplicationsPackage() {
		assertEquals("air.com.xd.tom.pkxzdg.", Tool.getActionPrefix());
	}
}
