/*
 * Finds the user's city, fetches weather for it, and maps weather icon names to drawable
 * resources. The city comes either from scraping an IP lookup page (getCityIP, getCityByIp) or
 * from the device's last known location, reverse-geocoded through a Baidu JSON API
 * (getCityByLocation). Weather comes either from a SOAP web service into a Weather bean
 * (getWeather) or from a Baidu JSON API as raw array text (getBaiduWeather). The icon getters turn
 * an icon file name or path into a resource ID. Failures are caught and logged, and the public
 * methods then return null, 0 or a partly filled Weather.
 */
package com.rennolix.iptv.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.rennolix.iptv.bean.Weather;
import com.rennolix.iptv.widget.DigitalClock;
import com.rennolix.iptv2.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CityWeatherUtil {
	private static final String TAG = "CityWeatherUtil";
	private static final String NAMESPACE = "http://WebXml.com.cn/";
	private static final String URL = "http://www.webxml.com.cn/webservices/weatherwebservice.asmx";
	private static final String METHOD_NAME = "getWeatherbyCityName";
	/**
	 * Joins namespace and method name into the SOAP action that getWeather passes to
	 * HttpTransportSE.call.
	 */
	private static final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
	private static final String IP_URL = "http://1111.ip138.com/ic.asp";
	private static final String CITY_URL = "http://whois.pconline.com.cn/ip.jsp";
	/**
	 * Page scraped by getCityIP and getCityByIp; its first iframe supplies the URL of the page
	 * that holds the location text.
	 */
	private static final String IP138 = "http://www.ip138.com/";
	
	/**
	 * Keys are icon base names with path and extension removed, as done in getWeatherIcon. The day
	 * and night maps differ only in the qing and duoyun drawables.
	 */
	private static Map<String, Integer> iconDayMap = new HashMap<String, Integer>();
	private static Map<String, Integer> iconNightMap = new HashMap<String, Integer>();
	/**
	 * Large variants used by getWeatherBigIcon, with the same keys and the same day/night split as
	 * the maps above.
	 */
	private static Map<String, Integer> iconBigDayMap = new HashMap<String, Integer>();
	private static Map<String, Integer> iconBigNightMap = new HashMap<String, Integer>();
	/**
	 * Small icons have no day/night split and no entry for shaoyun, wumai or zhenyu, so those
	 * names give 0 from getWeatherSmallIcon.
	 */
	private static Map<String, Integer> iconSmallMap = new HashMap<String, Integer>();
	
	static {
		iconDayMap.put("daxue", R.drawable.icon_weather_daxue);
		iconDayMap.put("qing", R.drawable.icon_weather_day_qing);
		iconDayMap.put("dayu", R.drawable.icon_weather_dayu);
		iconDayMap.put("duoyun", R.drawable.icon_weather_day_duoyun);
		iconDayMap.put("shaoyun", R.drawable.icon_weather_shaoyun);
		iconDayMap.put("leiyu", R.drawable.icon_weather_leiyu);
		iconDayMap.put("wu", R.drawable.icon_weather_wu);
		iconDayMap.put("wumai", R.drawable.icon_weather_wumai);
		iconDayMap.put("xiaoxue", R.drawable.icon_weather_xiaoxue);
		iconDayMap.put("xiaoyu", R.drawable.icon_weather_xiaoyu);
		iconDayMap.put("yin", R.drawable.icon_weather_yin);
		// Several intensities share one drawable: yujiaxue and zhongxue reuse xiaoxue, and zhongyu
		// reuses xiaoyu.
		iconDayMap.put("yujiaxue", R.drawable.icon_weather_xiaoxue);
		iconDayMap.put("zhongxue", R.drawable.icon_weather_xiaoxue);
		iconDayMap.put("zhongyu", R.drawable.icon_weather_xiaoyu);
		iconDayMap.put("zhenyu", R.drawable.icon_weather_zhenyu);

		iconNightMap.put("daxue", R.drawable.icon_weather_daxue);
		iconNightMap.put("dayu", R.drawable.icon_weather_dayu);
		iconNightMap.put("duoyun", R.drawable.icon_weather_night_duoyun);
		iconNightMap.put("shaoyun", R.drawable.icon_weather_shaoyun);
		iconNightMap.put("leiyu", R.drawable.icon_weather_leiyu);
		iconNightMap.put("qing", R.drawable.icon_weather_night_qing);
		iconNightMap.put("wu", R.drawable.icon_weather_wu);
		iconNightMap.put("wumai", R.drawable.icon_weather_wumai);
		iconNightMap.put("xiaoxue", R.drawable.icon_weather_xiaoxue);
		iconNightMap.put("xiaoyu", R.drawable.icon_weather_xiaoyu);
		iconNightMap.put("yin", R.drawable.icon_weather_yin);
		iconNightMap.put("yujiaxue", R.drawable.icon_weather_xiaoxue);
		iconNightMap.put("zhongxue", R.drawable.icon_weather_xiaoxue);
		iconNightMap.put("zhongyu", R.drawable.icon_weather_xiaoyu);
		iconNightMap.put("zhenyu", R.drawable.icon_weather_zhenyu);
		
		iconBigDayMap.put("daxue", R.drawable.icon_weather_daxue_big);
		iconBigDayMap.put("qing", R.drawable.icon_weather_day_qing_big);
		iconBigDayMap.put("dayu", R.drawable.icon_weather_dayu_big);
		iconBigDayMap.put("duoyun", R.drawable.icon_weather_day_duoyun_big);
		iconBigDayMap.put("shaoyun", R.drawable.icon_weather_shaoyun_big);
		iconBigDayMap.put("leiyu", R.drawable.icon_weather_leiyu_big);
		iconBigDayMap.put("wu", R.drawable.icon_weather_wu_big);
		iconBigDayMap.put("wumai", R.drawable.icon_weather_wumai_big);
		iconBigDayMap.put("xiaoxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigDayMap.put("xiaoyu", R.drawable.icon_weather_xiaoyu_big);
		iconBigDayMap.put("yin", R.drawable.icon_weather_yin_big);
		iconBigDayMap.put("yujiaxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigDayMap.put("zhongxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigDayMap.put("zhongyu", R.drawable.icon_weather_xiaoyu_big);
		iconBigDayMap.put("zhenyu", R.drawable.icon_weather_zhenyu_big);

		iconBigNightMap.put("daxue", R.drawable.icon_weather_daxue_big);
		iconBigNightMap.put("dayu", R.drawable.icon_weather_dayu_big);
		iconBigNightMap.put("duoyun", R.drawable.icon_weather_night_duoyun_big);
		iconBigNightMap.put("shaoyun", R.drawable.icon_weather_shaoyun_big);
		iconBigNightMap.put("leiyu", R.drawable.icon_weather_leiyu_big);
		iconBigNightMap.put("qing", R.drawable.icon_weather_night_qing_big);
		iconBigNightMap.put("wu", R.drawable.icon_weather_wu_big);
		iconBigNightMap.put("wumai", R.drawable.icon_weather_wumai_big);
		iconBigNightMap.put("xiaoxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigNightMap.put("xiaoyu", R.drawable.icon_weather_xiaoyu_big);
		iconBigNightMap.put("yin", R.drawable.icon_weather_yin_big);
		iconBigNightMap.put("yujiaxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigNightMap.put("zhongxue", R.drawable.icon_weather_xiaoxue_big);
		iconBigNightMap.put("zhongyu", R.drawable.icon_weather_xiaoyu_big);
		iconBigNightMap.put("zhenyu", R.drawable.icon_weather_zhenyu_big);
		
		iconSmallMap.put("daxue", R.drawable.icon_weather_daxue_small);
		iconSmallMap.put("qing", R.drawable.icon_weather_day_qing_small);
		iconSmallMap.put("dayu", R.drawable.icon_weather_dayu_small);
		iconSmallMap.put("duoyun", R.drawable.icon_weather_duoyun_small);
		iconSmallMap.put("leiyu", R.drawable.icon_weather_leiyu_small);
		iconSmallMap.put("wu", R.drawable.icon_weather_wu_small);
		iconSmallMap.put("xiaoxue", R.drawable.icon_weather_xiaoxue_small);
		iconSmallMap.put("xiaoyu", R.drawable.icon_weather_xiaoyu_small);
		iconSmallMap.put("yin", R.drawable.icon_weather_yin_small);
		iconSmallMap.put("yujiaxue", R.drawable.icon_weather_yujiaxue_small);
		iconSmallMap.put("zhongxue", R.drawable.icon_weather_zhongxue_small);
		iconSmallMap.put("zhongyu", R.drawable.icon_weather_zhongyu_small);
	}

	/**
	 * Returns the text between the first '[' and the first ']' of the framed page. If no '[' is
	 * present, the start index becomes 0 and the end index -1, so substring throws and null is
	 * returned.
	 */
	public static String getCityIP() {
		String ip = null;
		try {
			Document doc = Jsoup.connect(IP138).get();
			Elements element = doc.select("iframe");
			if (element != null) {
				// attr takes the src of the first matched iframe that has one. A page without an
				// iframe gives an empty URL, Jsoup.connect then fails, and the catch handles it.
				String ipUrl = element.attr("src");
				doc = Jsoup.connect(ipUrl).get();
				String str = doc.text();
				System.out.println(str);
				
				int bgnIndex = str.indexOf("[") + 1;
				int endIndex = str.indexOf("]");
				ip = str.substring(bgnIndex, endIndex);
			}
		} catch (Exception e) {
			Log.w(TAG, "Get ip failed.");
			e.printStackTrace();
		}
		return ip;
	}
	
	/**
	 * The checks run in sequence and a later match overrides an earlier one. Municipalities keep
	 * the text before 市, and 香/澳 keep the text up to and including 港/门. Province text keeps what lies between 省
	 * and 市, e.g. "广东省深圳市 电信" gives "深圳". A 省 without 市 throws and returns the value set so far.
	 */
	public static String getCityByIp() {
		String city = null;
		try {
			Document doc = Jsoup.connect(IP138).get();
			Elements element = doc.select("iframe");
			if (element != null) {
				String ipUrl = element.attr("src");
				doc = Jsoup.connect(ipUrl).get();
				String str = doc.text();
				System.out.println(str);
				// For example, "北京市 联通" gives "北京". A municipality line without 市 throws here and
				// returns null.
				if(str.startsWith("北") || str.startsWith("上") || str.startsWith("重") || str.startsWith("天")){
					city = str.substring(0, str.indexOf("市"));
				}
				Log.d(TAG, "city " + city);
				if(str.startsWith("香")){
					city = str.substring(0, str.indexOf("港") + 1);
				}
				Log.d(TAG, "city " + city);
				if(str.startsWith("澳")){
					city = str.substring(0, str.indexOf("门") + 1);
				}
				Log.d(TAG, "city " + city);
				if(str.indexOf("省") != -1){
					city = str.substring(str.indexOf("省") + 1, str.indexOf("市"));
				}
				Log.d(TAG, "city " + city);
			}
		} catch (Exception e) {
			Log.w(TAG, "Get ip failed.");
			e.printStackTrace();
		}
		// Null when the text matches none of the checks or when the fetch fails.
		return city;
	}
	
	public static String getCityByLocation(Context context){
		String city = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Prefers the last GPS fix and falls back to the network provider. No new fix is
			// requested, so a device with neither cached location yields null.
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location == null){
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if(location == null){
				return null;
			}
			String url = "http://api.map.baidu.com/geocoder?referer=iptv2&output=json&coord_type=gcj02&location=" + location.getLatitude() + "," + location.getLongitude() + "&ak=YOUR_BAIDU_AK";
			// readParse returns an empty string on network failure. The JSONObject constructor
			// then throws and city stays null.
			String json = readParse(url);
			Log.i(TAG, "location json " + json);
			JSONObject jsonObject = new JSONObject(json);
			city = jsonObject.getJSONObject("result").getJSONObject("addressComponent").getString("city");
			
			// Only the first matching suffix is cut, checked in the order 省, 市, 县; e.g. "深圳市"
			// becomes "深圳".
			if(city.contains("省")){
				city = city.substring(0, city.indexOf("省"));
			}else if(city.contains("市")){
				city = city.substring(0, city.indexOf("市"));
			}else if(city.contains("县")){
				city = city.substring(0, city.indexOf("县"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, e + "get city by location failed");
		}
		return city;
	}
	
	public static Weather getWeather(String cityName) {
		// The returned Weather always carries cityName. The other fields are set only after a
		// successful call whose first property does not contain 维护, so on failure callers see them
		// unset.
		Weather weather = new Weather();
		weather.setCityName(cityName);
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
			rpc.addProperty("theCityName", cityName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			// dotNet makes ksoap2 encode the request in the form ASP.NET services read. bodyOut
			// and setOutputSoapObject both set the same request object.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE ht = new HttpTransportSE(URL);
			ht.debug = true;
			ht.call(SOAP_ACTION, envelope);
			SoapObject detail = (SoapObject) envelope.getResponse();
			if(!detail.getProperty(0).toString().contains("维护")){
				// Properties are read by position: 4 is time, 5 temperature, 6 weather text (its
				// second space-separated token is kept), and 7 wind. A shorter response, or a
				// property 6 without a space, throws and leaves these fields partly set.
				weather.setTime(detail.getProperty(4).toString());
				weather.setTemp(detail.getProperty(5).toString());
				weather.setWeather(detail.getProperty(6).toString().split(" ")[1]);
				weather.setWind(detail.getProperty(7).toString());
			}
		} catch (Exception e) {
			Log.w(TAG, e + " Get weather failed.");
		}
		return weather;
	}
	
	/**
	 * Returns the weather_data array of the first result as JSON text and leaves parsing to the
	 * caller; null for a null or empty city or on any failure.
	 */
	public static String getBaiduWeather(Context context, String cityName){
		String weather = null;
		if(cityName == null || cityName.isEmpty()){
			return null;
		}
		try {
			// Uri.encode percent-encodes the city name so Chinese characters survive in the query
			// string.
			String url = "http://api.map.baidu.com/telematics/v3/weather?output=json&location=" + Uri.encode(cityName)  + "&ak=YOUR_BAIDU_AK";
			String json = readParse(url);
			Log.i(TAG, cityName + " baidu weather " + json);
			JSONObject jsonObject = new JSONObject(json);
			// A response without results, or with an empty results array, throws and leaves
			// weather null.
			weather = jsonObject.getJSONArray("results").getJSONObject(0).getJSONArray("weather_data").toString();
			if(weather == null || weather.trim().isEmpty()){
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, e + "get city by location failed");
		}
		return weather;
	}
	
	public static int getWeatherIcon(String icon){
		// 0 is returned for a null, empty or unmapped name; Android never assigns 0 as a resource
		// ID.
		int iconResId = 0;
		Integer img = null;
		if(icon == null || icon.isEmpty()){
			return iconResId;
		}
		// The extension is cut before the path, e.g. "icons/qing.png" becomes "icons/qing" and
		// then "qing".
		if(icon.contains(".")){
			icon = icon.substring(0, icon.lastIndexOf("."));
		}
		if(icon.contains("/")){
			icon = icon.substring(icon.lastIndexOf("/") + 1);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DigitalClock.currentTimeMillis());
		// Hours 6 through 17 of DigitalClock.currentTimeMillis() count as day; every other hour
		// uses the night map.
		if(calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 18){
			img = iconDayMap.get(icon);
		}else{
			img = iconNightMap.get(icon);
		}
		if(img != null){
			iconResId = img;
		}
		return iconResId;
	}
	
	/**
	 * Same name reduction and 6-to-17 day window as getWeatherIcon, but looks up the large
	 * drawables.
	 */
	public static int getWeatherBigIcon(String icon){
		int iconResId = 0;
		Integer img = null;
		if(icon == null || icon.isEmpty()){
			return iconResId;
		}
		if(icon.contains(".")){
			icon = icon.substring(0, icon.lastIndexOf("."));
		}
		if(icon.contains("/")){
			icon = icon.substring(icon.lastIndexOf("/") + 1);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DigitalClock.currentTimeMillis());
		if(calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 18){
			img = iconBigDayMap.get(icon);
		}else{
			img = iconBigNightMap.get(icon);
		}
		if(img != null){
			iconResId = img;
		}
		return iconResId;
	}
	
	/**
	 * Same name reduction as getWeatherIcon with no time-of-day choice; names missing from
	 * iconSmallMap give 0.
	 */
	public static int getWeatherSmallIcon(String icon){
		int iconResId = 0;
		Integer img = null;
		if(icon == null || icon.isEmpty()){
			return iconResId;
		}
		if(icon.contains(".")){
			icon = icon.substring(0, icon.lastIndexOf("."));
		}
		if(icon.contains("/")){
			icon = icon.substring(icon.lastIndexOf("/") + 1);
		}
		img = iconSmallMap.get(icon);
		if(img != null){
			iconResId = img;
		}
		return iconResId;
	}
	
	/**
	 * Performs a GET with 10-second connect and read timeouts and returns the whole body. Any
	 * exception is logged, and whatever was read so far is returned, which is an empty string if
	 * nothing arrived.
	 */
	private static String readParse(String urlPath){
		Log.d(TAG, urlPath);
	    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	    byte[] data = new byte[1024 * 8];
	    int len = 0;
	    HttpURLConnection conn = null;
	    InputStream inStream = null;
	    try {
	    	URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10 * 1000);
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestMethod("GET");

			inStream = conn.getInputStream();
			// Copies in 8 KB chunks until read returns -1 at end of stream.
			while ((len = inStream.read(data)) != -1) {
				outStream.write(data, 0, len);
			}
			inStream.close();
		} catch (Exception e) {
			Log.e(TAG, e + "");
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	    // Decodes with the platform default charset, which is UTF-8 on Android.
	    String html = new String(outStream.toByteArray());
	    return html;
	}
}
