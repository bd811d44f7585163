package com.rennolix.iptv.widget;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalClockTest {
	private static final long HOUR = 3600_000L;

	@After
	public void backToDeviceTime() {
		DigitalClock.adjustTime(new Date());
	}

	@Test
	public void currentTimeFollowsServerTime() {
		DigitalClock.adjustTime(new Date(System.currentTimeMillis() - 5 * HOUR));
		assertEquals(System.currentTimeMillis() - 5 * HOUR, DigitalClock.currentTimeMillis(), 1000);
		DigitalClock.adjustTime(new Date(System.currentTimeMillis() + HOUR));
		assertEquals(System.currentTimeMillis() + HOUR, DigitalClock.currentTimeMillis(), 1000);
	}
}
