package com.rennolix.iptv.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BeanRulesTest {
	private final Gson gson = new Gson();

	private Consume[] consumes(String json) {
		return gson.fromJson(json, Consume[].class);
	}

	@Test
	public void isPaidNeedsTypeIdAndNoTimeout() {
		LivePackage pkg = gson.fromJson("{\"id\":5,\"price\":3}", LivePackage.class);
		Vod vod = gson.fromJson("{\"id\":5,\"price\":3}", Vod.class);
		Consume[] live = consumes("[{\"consumeId\":5,\"typeId\":1}]");
		assertTrue(pkg.isPaid(live));
		assertTrue(pkg.isPaid(Arrays.asList(live)));
		assertFalse(vod.isPaid(live));
		assertTrue(vod.isPaid(consumes("[{\"consumeId\":4,\"typeId\":2},{\"consumeId\":5,\"typeId\":2}]")));
		assertFalse(pkg.isPaid(consumes("[{\"consumeId\":6,\"typeId\":1}]")));
		assertFalse(pkg.isPaid(consumes("[{\"consumeId\":5,\"typeId\":1,\"timeout\":true}]")));
		assertFalse(vod.isPaid(Arrays.asList(consumes("[{\"consumeId\":5,\"typeId\":2,\"timeout\":true}]"))));
	}

	@Test
	public void isPaidAcceptsNull() {
		LivePackage pkg = gson.fromJson("{\"id\":5}", LivePackage.class);
		assertFalse(pkg.isPaid((Consume[]) null));
		assertFalse(new Vod().isPaid((List<Consume>) null));
	}

	@Test
	public void settingsContentEqualComparesEveryField() {
		String json = "{\"indexArea\":1,\"symbol\":\"$\",\"timeFormat\":\"HH:mm\",\"showLogo\":true}";
		Settings a = gson.fromJson(json, Settings.class);
		assertTrue(a.contentEqual(gson.fromJson(json, Settings.class)));
		assertFalse(a.contentEqual(gson.fromJson(json.replace("HH:mm", "hh:mm"), Settings.class)));
		assertFalse(a.contentEqual(gson.fromJson(json.replace("true", "false"), Settings.class)));
		assertFalse(a.contentEqual(gson.fromJson("{\"indexArea\":1,\"symbol\":\"$\",\"timeFormat\":\"HH:mm\","
				+ "\"showLogo\":true,\"timeshiftPlayPort\":8000}", Settings.class)));
		assertFalse(new Settings().contentEqual(null));
	}
}
