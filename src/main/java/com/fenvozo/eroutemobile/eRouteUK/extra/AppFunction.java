/*
 * Runs an HTTP round trip, parses the site-finder and map JSON replies, and offers small UI
 * helpers for one screen. A caller first runs SendSimpleDetailToServer, which leaves the reply
 * stream in is, then BufferResponse, which reads it into BufferStringResponse; that string goes to
 * a parse method, which fills the working lists, hands them to the AppSingelTon passed in, and
 * records the outcome in AppConstant.IS_SUCCESS or its coordinates. The constructor used decides
 * which helpers work, since some need the context, some the activity and ClearAllList the
 * application state.
 */
package com.fenvozo.eroutemobile.eRouteUK.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenvozo.eroutemobile.eRouteUK.model.ClassCardTypeModel;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassFacilitiesTypeModel;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassNetworkModel;
import com.fenvozo.eroutemobile.eRouteUK.model.SitesSearchModel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFunction {

	/**
	 * Reply stream from the last successful request; BufferResponse reads and closes it, and a
	 * failed request leaves it unchanged.
	 */
	public InputStream is;
	public static String TAG = "Function";
	/**
	 * Null until BufferResponse succeeds; it is reset to null at the start of each read, so a
	 * failed read leaves null.
	 */
	public String BufferStringResponse = null;
	public ArrayList<NameValuePair> URLParams = new ArrayList<NameValuePair>();
	/**
	 * DirectionMapResponse passes this same list instance to the application state and clears it
	 * at the start of each call.
	 */
	private ArrayList<String> DirectionList = new ArrayList<String>();
	/**
	 * Working lists that the parse methods fill before handing them to the application state.
	 * ResponseNetworkFinder clears all four, but ResponseSearch only appends, so repeated searches
	 * on one instance add to the sites already held.
	 */
	public ArrayList<ClassCardTypeModel> arrayListClassCardTypeDetails = new ArrayList<ClassCardTypeModel>();
	public ArrayList<ClassFacilitiesTypeModel> arrayListFacilitiesTypeDetails = new ArrayList<ClassFacilitiesTypeModel>();
	public ArrayList<SitesSearchModel> arrayListSitesSearchDetails = new ArrayList<SitesSearchModel>();
	private ArrayList<ClassNetworkModel> arrayListNetworkTypeDetails = new ArrayList<ClassNetworkModel>();
	private Activity act;
	private Context ctx;
	public ProgressDialog dialog;
	public String AlertMsg;
	public long DialogTimeLimit = 3000;
	private AppSingelTon appState;
	private SharedPreferences sharedpreferences;

	/**
	 * Leaves ctx null, so ShowToast, isNetworkAvailable and ClearAllList need one of the other
	 * constructors.
	 */
	public AppFunction(Activity activity) {
		this.act = activity;
		dialog = new ProgressDialog(activity);
	}

	/**
	 * Leaves act null, so ShowOk and SendDataToGA need a constructor that takes an activity.
	 */
	public AppFunction(Context contex) {
		this.ctx = contex;
		dialog = new ProgressDialog(ctx);
	}

	public AppFunction(Context contex, Activity activity) {

		this.ctx = contex;
		this.act = activity;
		// The context must be the application object itself, or this cast throws
		// ClassCastException; only this constructor sets appState, which ClearAllList needs.
		appState = ((AppSingelTon) ctx);
		dialog = new ProgressDialog(activity);
	}

	/**
	 * Sends a POST with no body and keeps the reply body as a stream in is for BufferResponse.
	 * Every failure, including both timeout kinds, is only logged and nothing is returned, so the
	 * caller learns of it only from the later read.
	 */
	public void SendSimpleDetailToServer(String URL) {

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (ConnectTimeoutException e) {

			Log.e(AppConstant.LOG_TAG, "Timeout Exception: " + e.toString());
		} catch (SocketTimeoutException ste) {

			Log.e(AppConstant.LOG_TAG, "Timeout Exception: " + ste.toString());
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG,
					"HTTP_Execption Error in http connection " + e.toString());

		}

	}

	/**
	 * Rebuilds card types, facilities and networks from a configuration reply. For every parsed
	 * entry it appends false to the matching selection-status list in the application state, so
	 * status positions line up with item positions; those status lists are appended to, not
	 * cleared, here, and ClearAllList is what empties them.
	 */
	public void ResponseNetworkFinder(String web_response,
			AppSingelTon appState2) {

		try {
			appState2.getCardTypes().clear();
			appState2.getFacilities().clear();
			arrayListClassCardTypeDetails.clear();
			arrayListFacilitiesTypeDetails.clear();
			arrayListSitesSearchDetails.clear();
			arrayListNetworkTypeDetails.clear();

			JSONObject jsonObject = new JSONObject(web_response);

			
			// A missing or non-array key throws JSONException, which skips the set calls below and
			// sets IS_SUCCESS false.
			JSONArray JACardTypes = jsonObject.getJSONArray(AppConstant.KEY_CARDTYPE);

			for (int i = 0; i < JACardTypes.length(); i++) {
				JSONObject jsonObject2 = JACardTypes.getJSONObject(i);
				ClassCardTypeModel cardTypeDetail = new ClassCardTypeModel();
				cardTypeDetail.setId(jsonObject2.getString(AppConstant.KEY_CARD_TYPES_ID));
				cardTypeDetail.setIcon(jsonObject2.getString(AppConstant.KEY_CARD_TYPES_ICON));
				cardTypeDetail.setName(jsonObject2.getString(AppConstant.KEY_CARD_TYPES_NAME));
				// One false is added per card type, to the list the state names network status.
				appState2.addSelected_network_Status(false);
				
				arrayListClassCardTypeDetails.add(cardTypeDetail);
			}
			/**
			 * Processing Facilities Data
			 */

			JSONArray JAFacilities = jsonObject.getJSONArray(AppConstant.KEY_FACILITIES);

			for (int j = 0; j < JAFacilities.length(); j++) {
				JSONObject jsonObject_temp = JAFacilities.getJSONObject(j);
				ClassFacilitiesTypeModel classFacilitiesTypeDetail = new ClassFacilitiesTypeModel();
				classFacilitiesTypeDetail.setId(jsonObject_temp.getString(AppConstant.KEY_FACILITIES_ID));
				classFacilitiesTypeDetail.setName(jsonObject_temp.getString(AppConstant.KEY_FACILITIES_NAME));
				appState2.addSelected_facilities_Status(false);
				arrayListFacilitiesTypeDetails.add(classFacilitiesTypeDetail);
			}

			JSONArray JANetworks = jsonObject.getJSONArray(AppConstant.KEY_NETWORKS);

			for (int k = 0; k < JANetworks.length(); k++) {
				JSONObject jsonObject3 = JANetworks.getJSONObject(k);
				ClassNetworkModel ClassNetworkDetail = new ClassNetworkModel();
				ClassNetworkDetail.setId(jsonObject3.getString(AppConstant.KEY_NETWORKS_ID));
				ClassNetworkDetail.setName(jsonObject3.getString(AppConstant.KEY_NETWORKS_NAME));
				appState2.addSelected_networkZone_Status(false);
				arrayListNetworkTypeDetails.add(ClassNetworkDetail);
			}

			appState2.setCardTypes(arrayListClassCardTypeDetails);
			appState2.setFacilities(arrayListFacilitiesTypeDetails);
			appState2.setNetworkZone(arrayListNetworkTypeDetails);
			// Read after the lists are stored, so a reply whose lists parse but whose success key
			// is missing or false still updates the state while reporting failure.
			AppConstant.IS_SUCCESS = jsonObject.getBoolean("success");
		} catch (JSONException e) {
			AppConstant.IS_SUCCESS = false;
			e.printStackTrace();
			Log.e(AppConstant.LOG_TAG, "RESPONSE_NEWTWORK_FINDER" + e);
		}

	}

	/**
	 * Parses a site search reply into SitesSearchModel entries. Every exception is caught,
	 * including NumberFormatException from the float fields, and reported as IS_SUCCESS false; the
	 * state's site list cleared just below is then not replaced.
	 */
	public void ResponseSearch(String web_response, AppSingelTon appState2) {

		try {
			appState2.getSitesSearch().clear();
			JSONObject jsonObject = new JSONObject(web_response);
			JSONArray jsonArray = jsonObject.getJSONArray("sites");
		

			for (int m = 0; m < jsonArray.length(); m++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(m);
				SitesSearchModel sitesSearchDetailPojo = new SitesSearchModel();
				sitesSearchDetailPojo.setAddress_string_plain(jsonObject2.getString("get_address_string_plain"));
				sitesSearchDetailPojo.setFacilitiesString(jsonObject2.getString("getFacilitiesString"));
				sitesSearchDetailPojo.setName(jsonObject2.getString("name"));
				sitesSearchDetailPojo.setZone(jsonObject2.getString("zone"));
				sitesSearchDetailPojo.setTitleCaseName(jsonObject2.getString("getTitleCaseName"));
				sitesSearchDetailPojo.setSprite_ident(jsonObject2.getString("sprite_ident"));
				sitesSearchDetailPojo.setIcon_url(jsonObject2.getString("icon_url"));
				sitesSearchDetailPojo.setId(jsonObject2.getString("id"));
				// Numbers pass through their string form: a JSON 1.5 becomes "1.5" and then 1.5f,
				// while text that is not a number throws NumberFormatException.
				sitesSearchDetailPojo.setSite_distance(Float.valueOf(jsonObject2.getString("site_distance")));
				sitesSearchDetailPojo.setLat(Float.valueOf(jsonObject2.getString("lat")));
				sitesSearchDetailPojo.setLon(Float.valueOf(jsonObject2.getString("lon")));
				

				// The server sends "false" when the distance to the phone is unknown
				if (!jsonObject2.getString("estimated_distance_to_phone").equalsIgnoreCase("false")) {
					// The match ignores case, so "FALSE" also gives 0.0f; any other value must
					// parse as a float.
					sitesSearchDetailPojo.setEstimateDistance(Float.valueOf(jsonObject2.getString("estimated_distance_to_phone")));
				} else {
					sitesSearchDetailPojo.setEstimateDistance(0.0f);

				}
				// This key is optional; when it is absent the model's network details are left
				// unset.
				if (jsonObject2.has("get_network_details")) {
					sitesSearchDetailPojo.setNetwork_details(jsonObject2.getString("get_network_details"));
				}

				sitesSearchDetailPojo.setDirections(jsonObject2.getString("directions"));
				sitesSearchDetailPojo.setSubBrand(jsonObject2.getString("subBrand"));
				sitesSearchDetailPojo.setAddressString(jsonObject2.getString("getAddressString"));

				arrayListSitesSearchDetails.add(sitesSearchDetailPojo);

			}

			// Unlike ResponseNetworkFinder, the flag is read before the list is stored, so a reply
			// without a success key leaves the state's site list cleared.
			AppConstant.IS_SUCCESS = jsonObject.getBoolean("success");
			appState2.setSitesSearch(arrayListSitesSearchDetails);
		} catch (Exception e) {
			AppConstant.IS_SUCCESS = false;
			Log.e(AppConstant.LOG_TAG, " RESPONSE_SEARCH " + e);
		}

	}

	/**
	 * Takes the first result's geometry.location from a geocoding reply and stores it in
	 * AppConstant.DE_LAT and DE_LONG. An empty results array sets IS_SUCCESS false and keeps the
	 * previous coordinates.
	 */
	public void GetLatLong(String web_response) {
		JSONArray jsonResultArray;
		try {

			JSONObject jsonObject = new JSONObject(web_response);

			jsonResultArray = jsonObject.getJSONArray("results");
			if (jsonResultArray.length() > 0) {
				JSONObject auxJSON = jsonResultArray.getJSONObject(0);
				JSONObject jsonObjLocation = auxJSON.getJSONObject("geometry")
						.getJSONObject("location");

				AppConstant.DE_LAT = Float.valueOf(jsonObjLocation.getString("lat"));
				AppConstant.DE_LONG = Float.valueOf(jsonObjLocation.getString("lng"));
				Log.v("log_tag", "DE_LAT "+ AppConstant.DE_LAT);
				Log.v("log_tag", "DE_LONG "+ AppConstant.DE_LONG);
				AppConstant.IS_SUCCESS = true;
			} else {
				AppConstant.IS_SUCCESS = false;
			}

		} catch (JSONException e) {
			AppConstant.IS_SUCCESS = false;

			Log.e(AppConstant.LOG_TAG, " GetLatLong " + e);

		}

	}

	/**
	 * Same parse as GetLatLong, but it writes DE_LAT_from and DE_LONG_from and does not log the
	 * values.
	 */
	public void GetLatLong2(String web_response) {
		JSONArray jsonResultArray;
		try {

			JSONObject jsonObject = new JSONObject(web_response);
			jsonResultArray = jsonObject.getJSONArray("results");
			if (jsonResultArray.length() > 0) {
				JSONObject auxJSON = jsonResultArray.getJSONObject(0);
				JSONObject jsonObjLocation = auxJSON.getJSONObject("geometry").getJSONObject("location");
				AppConstant.DE_LAT_from = Float.valueOf(jsonObjLocation.getString("lat"));
				AppConstant.DE_LONG_from = Float.valueOf(jsonObjLocation.getString("lng"));
				AppConstant.IS_SUCCESS = true;
			} else {
				AppConstant.IS_SUCCESS = false;
			}

		} catch (JSONException e) {
			AppConstant.IS_SUCCESS = false;

			Log.e(AppConstant.LOG_TAG, " GetLatLong2 " + e);

		}

	}

	/**
	 * Reads the whole stream in is as ISO-8859-1 text, adding a newline after every line, so a
	 * reply "a\r\nb" becomes "a\nb\n". A null stream throws inside the try and is only logged,
	 * leaving BufferStringResponse null.
	 */
	public void BufferResponse() {

		try {

			BufferStringResponse = null;
			// The 8 is the reader's buffer size in characters, not a limit on the reply length.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
			}

			is.close();
			BufferStringResponse = sb.toString();
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG,
					"Loading Runnable Error converting result :" + e.toString());

		}
	}

	/**
	 * If the dialog is already showing, the new message is ignored and the first one stays.
	 */
	public void ShowLoader(Activity new_act, String Text_Message) {
		if (!dialog.isShowing()) {
			dialog.setMessage(Text_Message);
			dialog.show();
		}
	}

	public void HideLoader() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	public void ShowToast(String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Needs ctx; returns false when there is no active network or it is not connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();

	}

	public void HideKeyboard(Activity obj_Activity) {
		try {

			InputMethodManager inputManager = (InputMethodManager) obj_Activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus; the NullPointerException that
			// follows is caught and logged, so nothing is hidden.
			inputManager.hideSoftInputFromWindow(obj_Activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		} catch (Exception e) {

			Log.e(AppConstant.LOG_TAG, "KeyBoardUtil" + e.toString());
		}
	}

	/**
	 * Only configures the shared dialog without showing it; ShowLoader shows it later and replaces
	 * the message.
	 */
	public void ProgressDialog(String msg) {

		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setInverseBackgroundForced(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("e-route");
		dialog.setMessage(msg);

	}

	/**
	 * Example: 1234 meters times 0.001 is 1.234, which the #.## pattern formats as "1.23" before
	 * it is parsed back to 1.23f.
	 */
	private Float Meter_To_Kilometers(Float distance) {
		DecimalFormat floatDecimalFormat = new DecimalFormat("#.##");
		Float kilometers = (float) (distance * 0.001);
		kilometers = Float.valueOf(floatDecimalFormat.format(kilometers));
		System.out.println(distance + " meters is " + kilometers + " kms");

		return kilometers;
	}

	/**
	 * Flattens the html_instructions of every step, across all legs of all routes, into one list
	 * in reply order. The state setter runs after each step with the same list, so a reply with no
	 * steps never calls it, and a failure partway leaves the steps read so far.
	 */
	public void DirectionMapResponse(String web_response,
			AppSingelTon appState2) {
		try {
			DirectionList.clear();

			JSONObject jObject = new JSONObject(web_response);
			JSONArray jArray = jObject.getJSONArray("routes");

			for (int i = 0; i < jArray.length(); i++) {

				JSONArray legs_jArray = jArray.getJSONObject(i).getJSONArray(
						"legs");

				for (int j = 0; j < legs_jArray.length(); j++) {

					JSONArray steps_jArray = legs_jArray.getJSONObject(j)
							.getJSONArray("steps");

					for (int k = 0; k < steps_jArray.length(); k++) {

						JSONObject steps_data = steps_jArray.getJSONObject(k);
						DirectionList.add(steps_data.get("html_instructions").toString());
						appState2.setDirection_Way_List(DirectionList);

					}

				}

			}

		} catch (Exception e) {

			Log.e(AppConstant.LOG_TAG, "DirectionMapResponse " + e);
		}

	}

	/**
	 * Needs act, so an instance made from a context alone cannot show this dialog.
	 */
	public void ShowOk(String title, String msg) {
		AlertDialog.Builder adb = new AlertDialog.Builder(act);
		adb.setTitle(title);
		adb.setMessage(msg);
		adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		adb.show();

	}

	
	/**
	 * Needs act, whose application must be the AppSingelTon that supplies the tracker. It records
	 * a screen view that starts a new session, then asks Google Analytics to dispatch queued hits
	 * now instead of waiting.
	 */
	public void SendDataToGA(String screenName, Activity activity) {
		
		Tracker t = ((AppSingelTon)act.getApplication()).getTracker(
				AppSingelTon.TrackerName.APP_TRACKER);
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
		analytics.dispatchLocalHits();
		

		}
	
	/**
	 * Needs the two-argument constructor, the only one that sets both ctx and appState. It empties
	 * the selection ids, selection statuses, option lists, directions and sites, so the next
	 * configuration parse rebuilds status lists that line up with the new items.
	 */
	public void ClearAllList(){
		sharedpreferences = ctx
				.getSharedPreferences("tks_pref", Context.MODE_PRIVATE);
		appState.SelectedFacilitiesId.clear();
		appState.SelectedFacilitiesStatus.clear();
		appState.arrayListFacilitiesTypeDetails.clear();
		appState.SelectedNetworkId.clear();
		appState.SelectedNetworkStatus.clear();
		appState.arrayListClassCardTypeDetails.clear();
		appState.SelectedNetworkZoneId.clear();
		appState.SelectedNetworkZoneStatus.clear();
		appState.arrayListClassNetworkZoneDetail.clear();
		appState.DirectionWayList.clear();
		appState.arrayListSitesSearchDetails.clear();
		
	}

}
