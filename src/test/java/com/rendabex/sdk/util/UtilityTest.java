/*
 * Checks that the charge SMS count belongs to one calendar day by setting its stored date on
 * either side of today's local midnight.
 */
package com.rendabex.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	/** The count of charge SMS belongs to a calendar day: reset on the next one, it counts for today. */
	@Test
	public void theDailySmsCountIsResetOnTheNextCalendarDay() {
		Utility.init(RuntimeEnvironment.getApplication());
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Today's local midnight, found by zeroing the hour, minute, second and millisecond of
		// now.
		long midnight = day.getTimeInMillis();

		Utility.setSentSmsCount("10");
		// One minute before midnight falls yesterday, so isNewDay is true; one second after
		// midnight is today, so it is false.
		Utility.setSmsDate(midnight - 60000);
		assertTrue(Utility.isNewDay(Utility.getSmsDate()));
		assertFalse(Utility.isNewDay(midnight + 1000));

		// Resetting the count is expected to stamp today's date as well, which is why isNewDay
		// then turns false.
		Utility.setSentSmsCount("0");
		assertEquals("0", Utility.getSentSmsCount());
		assertFalse(Utility.isNewDay(Utility.getSmsDate()));
	}
}
