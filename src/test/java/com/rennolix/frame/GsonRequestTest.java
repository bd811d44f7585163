package com.rennolix.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.rennolix.iptv.bean.Consume;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

	private static Response<Consume[]> parse(String body) {
		GsonRequest<Consume[]> request = new GsonRequest<Consume[]>("http://127.0.0.1/iptv2/GetConsume",
				Consume[].class, null, null);
		return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8),
				Collections.singletonMap("Content-Type", "application/json")));
	}

	@Test
	public void parsesBeanArrayAsUtf8() {
		Response<Consume[]> response = parse("[{\"consumeId\":3,\"typeId\":2,\"name\":\"电影\",\"price\":1.5},{}]");
		assertTrue(response.isSuccess());
		assertEquals(2, response.result.length);
		assertEquals("电影", response.result[0].getName());
		assertEquals(3, response.result[0].getConsumeId());
		assertEquals(1.5f, response.result[0].getPrice(), 0f);
	}

	@Test
	public void malformedBodyIsParseError() {
		Response<Consume[]> response = parse("{\"consumeId\":");
		assertTrue(response.error instanceof ParseError);
		assertNull(response.result);
	}
}
