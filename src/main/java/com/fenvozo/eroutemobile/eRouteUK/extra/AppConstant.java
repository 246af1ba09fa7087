/*
 * Holds the service endpoints, the JSON key names that the parsers look up, and mutable static
 * state shared across screens: two coordinate pairs, the success flag that each parse in
 * AppFunction sets, and search option flags. Every field is a non-final static, so any class can
 * change it at run time and every reader sees the change.
 */
package com.fenvozo.eroutemobile.eRouteUK.extra;

public class AppConstant {

	// Settings: -Deroute.api points the site-finder API, -Deroute.maps the geocoding and directions elsewhere
	public static String URL_ROOT_DOMAIN = System.getProperty("eroute.api", "http://www.sitefinder.example/extapi/service");
	public static String AUTORIZATION_KEY = "Basic <AUTHORIZATION_TOKEN>";
	/**
	 * Built once when the class loads by appending a path to URL_ROOT_DOMAIN, which must stay
	 * declared above these; reassigning URL_ROOT_DOMAIN later does not change them, and declaring
	 * them above it would give URLs starting with "null".
	 */
	public static String URL_NETWORK_FINDER = URL_ROOT_DOMAIN
			+ "/get_config/";
	public static String URL_LOCATION_SEARCH = URL_ROOT_DOMAIN
			+ "/location_search/";
	public static String URL_ROUTE_SEARCH = URL_ROOT_DOMAIN
			+ "/route_search";

	public static String URL_IMAGE_PATH = URL_ROOT_DOMAIN;
	/**
	 * Both map URLs read the same eroute.maps property but have different defaults. The directions
	 * URL ends in "?" so the caller appends query parameters, while the geocode URL ends in
	 * "address=" so the caller appends only the address text.
	 */
	public static String URL_GOOGLE_DIRECTION = System.getProperty("eroute.maps", "http://maps.google.com") + "/maps/api/directions/json?";
	public static String URL_GOOGLE_GEOCODE = System.getProperty("eroute.maps", "https://maps.googleapis.com") + "/maps/api/geocode/json?address=";
	public static String API_NETWORK_FINDER = "erouteuk/configJSON";
	public static String API_SEARCH = "near";
	public static String LOG_TAG = "log_tag";
	/**
	 * Starting coordinates; AppFunction.GetLatLong replaces this pair with the first geocode
	 * result, and GetLatLong2 replaces the _from pair the same way.
	 */
	public static Float DE_LAT = 54.30015f;
	public static Float DE_LONG = -0.126236f;
	public static Float DE_LAT_from = 54.30015f;
	public static Float DE_LONG_from = -0.126236f;
	/**
	 * Written by every parse method in AppFunction; being one shared flag, it reflects only the
	 * most recent parse and has to be read right after that call.
	 */
	public static Boolean IS_SUCCESS = false;
	public static boolean isCurrentLocationEnable = true;
	public static boolean isUserProvidLocationEnable = false;
	public static boolean is_near_location_checked = false;
	public static boolean is_along_route_checked = false;
	public static String CALLING_FROM;
	public static String User_Providaded_Search = "";
	public static String KEY_SUCCESS = "success";
	public static String KEY_MAP_CENTRE = "mapCentre";
	public static String KEY_MAP_NAME = "mapName";
	public static String KEY_URL_NAME = "urlname";
	/**
	 * Several keys share one string, such as "name" and "id", because each is looked up inside a
	 * different JSON object.
	 */
	public static String KEY_CARDTYPE = "cardtypes";
	public static String KEY_CARD_TYPES_ID = "id";
	public static String KEY_CARD_TYPES_ICON = "icon";
	public static String KEY_CARD_TYPES_NAME = "name";
	public static String KEY_FACILITIES = "facilities";
	public static String KEY_NETWORKS = "networks";
	public static String KEY_NETWORKS_NAME = "name";
	public static String KEY_NETWORKS_ID = "id";
	public static String KEY_CURRENT_PHONE_LOCATION = "current_phone_location";
	public static String KEY_FACILITIES_NAME = "name";
	public static String KEY_FACILITIES_ID = "id";
	public static String KEY_LAT = "lat";
	public static String KEY_LONG = "lon";
	public static String KEY_DISTANCE = "distance";
	public static String KEY_UNITES = "units";
	public static String KEY_LOCATIONS = "locations";
	public static String KEY_ADDRESS = "address";
	public static String KEY_SENSOR = "sensor";
	public static String KEY_PK = "pk";
	public static String KEY_MODEL = "model";
	
	public static String KEY_EXTRAS = "extras";
	public static String KEY_SUB_BRANDS = "subBrands";
	public static String KEY_BRAND_NO = "brandNo";
	public static String KEY_PUMP_SHADOW_FILE = "pumpShadowFile";
	public static String KEY_PUMP_FILE = "pumpFile";
	public static String KEY_PUMP_NAME = "name";
	public static String KEY_PUMP_FIELDS = "fields";
	public static String KEY_LOCATION = "location";
	public static String KEY_ADDRESS1 = "address1";
	public static String KEY_ADDRESS2 = "address2";
	public static String KEY_SUB_BRAND_TITILE = "subBrand";
	public static String KEY_TOWN = "town";
	public static String KEY_NAME = "name";
	public static String KEY_COUNTRY = "country";
	public static String KEY_SEARCH_LAT = "lat";
	public static String KEY_SEARCH_LONG = "lon";
	public static String KEY_SEARCH_BRANDS = "brands";

}
