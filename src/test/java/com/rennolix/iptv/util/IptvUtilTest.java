package com.rennolix.iptv.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IptvUtilTest {

	@Test
	public void formatPlayTimeGivesHoursMinutesSeconds() {
		assertEquals("00:00:00", IptvUtil.formatPlayTime(999));
		assertEquals("00:01:05", IptvUtil.formatPlayTime(65_000));
		assertEquals("02:03:04", IptvUtil.formatPlayTime((2 * 3600 + 3 * 60 + 4) * 1000 + 500));
	}
}
