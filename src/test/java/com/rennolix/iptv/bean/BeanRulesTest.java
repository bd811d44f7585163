/*
 * Checks the isPaid rule of LivePackage and Vod on beans built by Gson. An item counts as paid
 * only when a consume record has its id as consumeId, the typeId of its kind (1 for the live
 * package, 2 for the vod in these cases) and no timeout set. Both the array and the list forms are
 * checked.
 */
package com.rennolix.iptv.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;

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
		// The record with consumeId 4 does not match, but the later one for id 5 does, so the vod
		// is paid.
		assertTrue(vod.isPaid(consumes("[{\"consumeId\":4,\"typeId\":2},{\"consumeId\":5,\"typeId\":2}]")));
		assertFalse(pkg.isPaid(consumes("[{\"consumeId\":6,\"typeId\":1}]")));
		assertFalse(pkg.isPaid(consumes("[{\"consumeId\":5,\"typeId\":1,\"timeout\":true}]")));
		assertFalse(vod.isPaid(Arrays.asList(consumes("[{\"consumeId\":5,\"typeId\":2,\"timeout\":true}]"))));
	}
}
