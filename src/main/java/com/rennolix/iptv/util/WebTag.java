/*
 * Holds string constants in two groups: operation names in the form "GetX", "AddX" or "UpdateX",
 * and relative paths to logo and background images. The class has no state or behaviour.
 */
package com.rennolix.iptv.util;

public class WebTag {

	/**
	 * Each operation name is sent as a plain string, so spelling and case must match exactly what
	 * the server expects.
	 */
	public static final String TAG_CLIENT = "GetClient";
	public static final String TAG_UPDATE_CLIENT = "UpdateClient";
	
	public static final String TAG_SETTINGS = "GetSettings";
	
	public static final String TAG_CENTRAL_SERVER = "getCentralServerIp";
	
	public static final String TAG_LIVE_PACKAGE = "GetLivePackage";	
	public static final String TAG_LIVE_EPG = "GetLiveEPG";
	public static final String TAG_LIVE_TV = "GetLiveTV";
	public static final String TAG_LIVE_REC = "GetRecTV";
	public static final String TAG_LIVE_REC_PRO = "GetRecProgram";
	
	public static final String TAG_VOD_TYPE = "GetVodType";
	public static final String TAG_VOD = "GetVod";
	public static final String TAG_VOD_URL = "GetVodUrl";
	
	public static final String TAG_VOD_UPDATE_RATE = "UpdateVodClickRate";
	
	public static final String TAG_TEXT_AD = "GetSubtitles";
	public static final String TAG_TEXT_AD_STYLE = "GetSubtitleStyle";
	
	public static final String TAG_VIDEO_AD = "GetAdvVideo";
	public static final String TAG_VIDEO_IMG_AD = "GetAdvImage";

	public static final String TAG_GET_FAVORITE = "GetFavorite";
	public static final String TAG_ADD_FAVORITE = "AddFavorite";
	public static final String TAG_REMOVE_FAVORITE = "RemoveFavorite";
	
	public static final String TAG_CONSUME = "GetConsume";
	public static final String TAG_ADD_CONSUME = "AddConsume";
	
	public static final String TAG_GET_ORDER = "GetFoodOrder";
	public static final String TAG_ADD_ORDER = "AddFoodOrder";
	
	public static final String TAG_GET_FOOD_TYPE = "GetFoodType";
	public static final String TAG_GET_FOOD = "GetFood";
	
	public static final String TAG_GET_PRODUCT = "GetProduct";
	public static final String TAG_GET_HOT_PRODUCT = "GetHotProduct";
	public static final String TAG_GET_SCENERY = "GetScenery";
	public static final String TAG_GET_TRAVEL = "GetTravel";
	public static final String TAG_GET_RENT_CAR = "GetRentCar";
	
	public static final String TAG_BILLINGS = "GetBill";
	
	public static final String TAG_GET_INTRODUCTION = "GetIntroduction";
	public static final String TAG_GET_VERSION = "GetVersion";
	
	/**
	 * Operation that asks the server for its current time in milliseconds.
	 */
	public static final String TAG_CURRENT_TIMEMILLIS = "GetCurrentTimeMillis";

	//logo图片的相对路径
	public static final String PATH_LOGO_IMAGE = "../res/logo/logo.png";
	
	/**
	 * The logo and watermark paths start with "../", while the three background paths below start
	 * directly with "res/", so the two groups are resolved from different base directories.
	 */
	public static final String PATH_WATERMARK_IMAGE = "../res/logo/watermark.png";
	
	//启动页面背景图片的相对路径
	public static final String PATH_WEICOME_ACTIVITY_BACK_IMAGE = "res/logo/welcome_background.png";
	
	//主页和二级菜单背景图片的相对路径
	public static final String PATH_MAIN_ACTIVITY_BG_IMAGE = "res/logo/home_background.png";
	
	public static final String PATH_OTHER_ACTIVITY_BG_IMAGE = "res/logo/secondary_menu_background.png";
}
