/*
 * Stand-in (test scope) for the outside services that CityWeatherUtil asks, which can't be had
 * here: the map service's geocoder and forecast (api.map.baidu.com), the IP lookup page and its
 * frame (www.ip138.com, 1111.ip138.com) and the SOAP weather service (www.webxml.com.cn). It
 * answers from the cities and forecasts of weather-cities.json and takes any key. start()
 * registers it for those fixed hosts in HostProxy, which the JVM's HTTP proxy setting points at.
 */
package com.rennolix.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Serves canned replies for the weather and IP lookup hosts: handle takes the host from the
 * absolute request URI that a proxied request carries, or else from the Host header, and routes by
 * host and path to the geocoder, the forecast, the IP page and its frame, or the SOAP reply,
 * giving 404 otherwise. Unlike the live map geocoder, which resolves a point to its own address,
 * geocoder here only snaps to the listed city nearest in squared degrees, so a point far from
 * every listed city still gets one of them. The forecast days are the same whatever the date, and
 * only their date labels move with today.
 */
public class WeatherStandIn implements HttpHandler {
	public static final List<String> HOSTS = Arrays.asList("api.map.baidu.com", "www.ip138.com", "1111.ip138.com",
			"www.webxml.com.cn");
	static final String FRAME_URL = "http://1111.ip138.com/ic.asp";
	static final String SOAP_NAMESPACE = "http://WebXml.com.cn/";
	private static final String ICONS = "http://api.map.baidu.com/images/weather/";
	private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** A city of the data file: the province is empty for a municipality. */
	static class City {
		String city;
		String province;
		double lat;
		double lng;
		List<String> ips;
		int now;
		List<Day> days;
	}

	static class Day {
		String weather;
		int high;
		int low;
		String wind;
		String icon;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final City[] cities;

	public WeatherStandIn() {
		try (InputStream in = WeatherStandIn.class.getResourceAsStream("weather-cities.json")) {
			cities = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), City[].class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Answers the fixed hosts of the weather services through HostProxy. */
	public WeatherStandIn start() throws IOException {
		for (String host : HOSTS) {
			HostProxy.register(host, this);
		}
		return this;
	}

	public void stop() {
		for (String host : HOSTS) {
			HostProxy.unregister(host);
		}
	}

	public static void main(String[] args) throws IOException {
		new WeatherStandIn().start();
		System.out.println("weather services " + HOSTS + " on the proxy 127.0.0.1:" + HostProxy.port());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestURI().getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String json = "application/json; charset=utf-8";
		String html = "text/html; charset=utf-8";
		if (host.equals("api.map.baidu.com") && path.equals("/geocoder")) {
			reply(exchange, 200, json, geocoder(query.get("location")));
		} else if (host.equals("api.map.baidu.com") && path.equals("/telematics/v3/weather")) {
			reply(exchange, 200, json, forecast(query.get("location")));
		} else if (host.equals("www.ip138.com") && path.equals("/")) {
			reply(exchange, 200, html, "<html><body><iframe src=\"" + FRAME_URL + "\"></iframe></body></html>");
		} else if (host.equals("1111.ip138.com") && path.equals("/ic.asp")) {
			reply(exchange, 200, html, "<html><body>" + ipFrame(exchange.getRemoteAddress().getAddress().getHostAddress())
					+ "</body></html>");
		} else if (host.equals("www.webxml.com.cn") && path.equals("/webservices/weatherwebservice.asmx")
				&& exchange.getRequestMethod().equals("POST")) {
			soap(exchange);
		} else {
			reply(exchange, 404, html, "<html><body>Not Found</body></html>");
		}
	}

	/** The city of the data file nearest to "lat,lng", named as the geocoder names it. */
	String geocoder(String location) {
		Map<String, Object> reply = new LinkedHashMap<>();
		String[] latLng = location == null ? new String[0] : location.split(",");
		double lat, lng;
		try {
			lat = Double.parseDouble(latLng[0]);
			lng = Double.parseDouble(latLng[1]);
		} catch (RuntimeException e) {
			reply.put("status", "INVALID_PARAMETERS");
			return gson.toJson(reply);
		}
		City nearest = null;
		for (City c : cities) {
			if (nearest == null || distance(c, lat, lng) < distance(nearest, lat, lng)) {
				nearest = c;
			}
		}
		Map<String, Object> address = new LinkedHashMap<>();
		address.put("province", nearest.province.isEmpty() ? nearest.city + "市" : nearest.province);
		address.put("city", nearest.city + "市");
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("location", Map.of("lat", lat, "lng", lng));
		result.put("formatted_address", nearest.province + nearest.city + "市");
		result.put("addressComponent", address);
		reply.put("status", "OK");
		reply.put("result", result);
		return gson.toJson(reply);
	}

	private static double distance(City c, double lat, double lng) {
		return (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng);
	}

	/** The forecast of a city named with or without its 市, from today on. */
	String forecast(String name) {
		Map<String, Object> reply = new LinkedHashMap<>();
		Calendar day = Calendar.getInstance();
		City city = find(name);
		if (city == null) {
			reply.put("error", -3);
			reply.put("status", "No result available");
			reply.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
			return gson.toJson(reply);
		}
		List<Map<String, Object>> data = new ArrayList<>();
		for (Day d : city.days) {
			Map<String, Object> item = new LinkedHashMap<>();
			String weekday = WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
			item.put("date", data.isEmpty() ? weekday + " " + (day.get(Calendar.MONTH) + 1) + "月"
					+ day.get(Calendar.DAY_OF_MONTH) + "日 (实时：" + city.now + "℃)" : weekday);
			item.put("dayPictureUrl", ICONS + "day/" + d.icon + ".png");
			item.put("nightPictureUrl", ICONS + "night/" + d.icon + ".png");
			item.put("weather", d.weather);
			item.put("wind", d.wind);
			item.put("temperature", d.high + " ~ " + d.low + "℃");
			data.add(item);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("currentCity", city.city);
		result.put("weather_data", data);
		reply.put("error", 0);
		reply.put("status", "success");
		reply.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()));
		reply.put("results", List.of(result));
		return gson.toJson(reply);
	}

	private City find(String name) {
		for (City c : cities) {
			if (c.city.equals(name) || (c.city + "市").equals(name)) {
				return c;
			}
		}
		return null;
	}

	/** The frame's text: the asking address's region, as the lookup page writes it, and the address. */
	String ipFrame(String ip) {
		for (City c : cities) {
			for (String prefix : c.ips) {
				if (ip.startsWith(prefix)) {
					return c.province + c.city + "市 [" + ip + "]";
				}
			}
		}
		return "未知 [" + ip + "]";
	}

	private void soap(HttpExchange exchange) throws IOException {
		String action = exchange.getRequestHeaders().getFirst("SOAPAction");
		String name;
		try {
			NodeList names = parse(exchange.getRequestBody()).getElementsByTagNameNS(SOAP_NAMESPACE, "theCityName");
			name = names.getLength() == 1 && action != null
					&& action.replace("\"", "").equals(SOAP_NAMESPACE + "getWeatherbyCityName")
							? names.item(0).getTextContent() : null;
		} catch (Exception e) {
			name = null;
		}
		if (name == null) {
			reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>Server did not recognize the request.</faultstring></soap:Fault>"));
			return;
		}
		StringBuilder result = new StringBuilder();
		City city = find(name);
		if (city != null) {
			Day today = city.days.get(0);
			Calendar now = Calendar.getInstance();
			String[] items = { city.province.isEmpty() ? "直辖市" : city.province.replace("省", ""), city.city, "", "",
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now.getTime()),
					today.low + "℃/" + today.high + "℃",
					(now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 " + today.weather,
					today.wind, today.icon + ".gif" };
			for (String item : items) {
				result.append("<string>").append(item).append("</string>");
			}
		}
		reply(exchange, 200, "text/xml; charset=utf-8", envelope("<getWeatherbyCityNameResponse xmlns=\""
				+ SOAP_NAMESPACE + "\"><getWeatherbyCityNameResult>" + result
				+ "</getWeatherbyCityNameResult></getWeatherbyCityNameResponse>"));
	}

	private static org.w3c.dom.Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes()));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
