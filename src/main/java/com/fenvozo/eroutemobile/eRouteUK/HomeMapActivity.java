/*
 * Starts the app by recording the phone's last known position in the shared AppSingelTon and
 * wiring the footer. If a connection exists, it shows a loader and runs one BackgroundTask against
 * URL_NETWORK_FINDER, with itself as the listener. onTaskComplete hides the loader and, on
 * success, opens SearchActivity in first-run or full mode, chosen from the saved network ticks.
 * After a search, SearchActivity leaves CALLING_FROM set to "SearchActivity", and onResume turns
 * that into opening StationListActivity. The footer items open the search screen or the list on
 * demand.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppFunction;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;
import com.fenvozo.eroutemobile.eRouteUK.extra.AsyncTaskCompleteListener;
import com.fenvozo.eroutemobile.eRouteUK.extra.BackgroundTask;

/**
 * The launcher: takes the phone position, loads the card types, facilities and network zones from
 * the site-finder, then opens the search screen; after a search it opens the results list.
 */
public class HomeMapActivity extends BaseActivity implements
		AsyncTaskCompleteListener, OnClickListener {

	/**
	 * Set in every onCreate, so it refers to the launcher created most recently.
	 */
	public static Activity Mapactivity;

	private AppSingelTon appState;
	private AppFunction objFunction;
	private LinearLayout linearLayoutSearchMenu, linearLayoutListStation;
	private String SEARCH_TAG = "SearchActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_map);
		Mapactivity = this;
		// appState must be set before SetCurrentLocation, which writes through it; swapping the
		// two calls would throw a NullPointerException.
		appState = (AppSingelTon) getApplicationContext();
		objFunction = new AppFunction(getApplicationContext(), this);
		objFunction.SendDataToGA("HomeMapActivity", this);

		SetCurrentLocation();
		InitControl();
		setFooterControl();

		if (objFunction.isNetworkAvailable()) {
			objFunction.ProgressDialog(getString(R.string.msg_loading));
			objFunction.ShowLoader(this, getString(R.string.msg_loading));
			// The task reports back through onTaskComplete on this activity, and the loader shown
			// above stays up until then.
			new BackgroundTask(objFunction.URLParams, getApplicationContext(), this,
					AppConstant.API_NETWORK_FINDER, this).execute(AppConstant.URL_NETWORK_FINDER);
		} else {
			// Without a connection no request is made, nothing else opens and the user stays on
			// this screen.
			objFunction.ShowOk(getString(R.string.app_name), getString(R.string.msg_internet_issue));
		}
	}

	private void InitControl() {
		linearLayoutSearchMenu = (LinearLayout) findViewById(R.id.linearLayoutSearchMenu);
		linearLayoutListStation = (LinearLayout) findViewById(R.id.linearLayoutListStation);
		linearLayoutSearchMenu.setVisibility(View.VISIBLE);
		linearLayoutSearchMenu.setOnClickListener(this);
		linearLayoutListStation.setOnClickListener(this);
	}

	// The last known fix, GPS first, else the default position
	private void SetCurrentLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Coordinates are narrowed to float, so 53.80 is stored as 53.8f and readers compare them
		// with a small tolerance.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			appState.setCurrent_Latitude((float) location.getLatitude());
			appState.setCurrent_Longitude((float) location.getLongitude());
		} else {
			// Used when neither provider has a fix, so later lookups always find a position in
			// appState.
			appState.setCurrent_Latitude(AppConstant.DE_LAT);
			appState.setCurrent_Longitude(AppConstant.DE_LONG);
		}
	}

	@Override
	public void onTaskComplete(String result, String callingFrom) {
		// Hidden whether or not the request succeeded, so a refused or failed configuration does
		// not leave the loader on screen.
		objFunction.HideLoader();
		if (AppConstant.IS_SUCCESS) {
			// A network chosen before means the full search screen, else the first run's Next
			boolean isNetworkSaved = getSharedPreferences("tks_pref", Context.MODE_PRIVATE)
					.getString("network_status", "").contains("true");
			// The preference holds a list string such as "[false, false, true, false]". Any "true"
			// means some network was ticked before, giving "start_full_netowrk". The "" default or
			// an all-false list gives "start_network".
			OpenSearch(isNetworkSaved ? "start_full_netowrk" : "start_network");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closing through BaseActivity's header sets CALLING_FROM to "BaseActivity", so only a
		// finished search reaches this branch. Clearing it first keeps a later resume from opening
		// the list a second time.
		if (SEARCH_TAG.equals(AppConstant.CALLING_FROM)) {
			AppConstant.CALLING_FROM = "";
			OpenStationList();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.linearLayoutSearchMenu) {
			OpenSearch("start_full_netowrk");
		}
		if (v.getId() == R.id.linearLayoutListStation) {
			// With no sites from an earlier search, a message shows instead of an empty list.
			if (appState.getSitesSearch().size() > 0) {
				OpenStationList();
			} else {
				objFunction.ShowOk(getString(R.string.msg_show_ok_title),
						getString(R.string.msg_result_not_found));
			}
		}
	}

	private void OpenSearch(String searchViewMode) {
		Intent searchIntent = new Intent(HomeMapActivity.this, SearchActivity.class);
		searchIntent.putExtra("Search_View", searchViewMode);
		startActivity(searchIntent);
	}

	// Directions on the list start from the search point, to the first site
	private void OpenStationList() {
		Intent listIntent = new Intent(HomeMapActivity.this, StationListActivity.class);
		listIntent.putExtra("selectedIndex", "0");
		// The origin is taken from AppConstant's DE_LAT and DE_LONG, not from the phone position
		// held in appState.
		listIntent.putExtra("directionLat", AppConstant.DE_LAT.floatValue());
		listIntent.putExtra("directionLon", AppConstant.DE_LONG.floatValue());
		// 2 after a search near a place the user typed, otherwise 1.
		listIntent.putExtra("distanceType", AppConstant.isUserProvidLocationEnable ? 2 : 1);
		listIntent.putExtra("DialogTitle", getString(R.string.msg_show_direction_from));
		startActivity(listIntent);
	}
}
