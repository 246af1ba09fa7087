/*
 * Shows the site search results held in the shared application state as an expandable list, with
 * one group row per site and a single child row holding the site's facilities, address, a
 * directions button and a map button. onCreate reads the selected index, start coordinates,
 * distance mode and dialog title from the intent extras. InitControl then copies the shared site
 * list into new model objects, stores the copy back in app state and binds the adapter through
 * LoadStations. Direction requests go through AQuery, and the returned steps are written as
 * numbered text rows into the layouts of the child row built most recently. Network and facility
 * selection flags can be saved to and restored from the "tks_pref" preferences.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppFunction;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;
import com.fenvozo.eroutemobile.eRouteUK.imageloder.ImageLoader;
import com.fenvozo.eroutemobile.eRouteUK.model.SitesSearchModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class StationListActivity extends BaseActivity implements
		OnClickListener {

	private ExpandableListView listView;

	/**
	 * linearLayoutDm and linearLayoutDmView are not looked up in InitControl; getChildView
	 * reassigns them every time it builds a child row, so they always point at the most recently
	 * built row.
	 */
	private LinearLayout linearLayoutInfo, linearLayoutDmView,
			linearLayoutListStation, linearLayoutDm, linearLayoutSearch,
			linearLayoutMapview, linearLayoutViewTraffic,
			linearLayoutSearchMenu, linearLayoutNext;

	private TextView txtViewTraffic;
	/**
	 * Reassigned for each direction step, so after a response it only refers to the last step row
	 * added.
	 */
	private TextView textViewrow;

	private ImageView imgBlueClose;

	/**
	 * After InitControl this is the list read back from app state, and every adapter method
	 * indexes it by group position; arrayListSitesSearchDetails holds the copies built there.
	 */
	private ArrayList<SitesSearchModel> searchDetailPojo = new ArrayList<SitesSearchModel>();
	private ArrayList<SitesSearchModel> arrayListSitesSearchDetails = new ArrayList<SitesSearchModel>();

	/**
	 * Filled by LoadSelections from the saved comma strings; the id lists only receive entries
	 * whose saved flag reads exactly "true".
	 */
	private ArrayList<String> selectedNetworkStatus = new ArrayList<String>();
	private ArrayList<String> selectedNetworkId = new ArrayList<String>();
	private ArrayList<String> selectedFacilitiesStatus = new ArrayList<String>();
	private ArrayList<String> selectedFacilitiesId = new ArrayList<String>();

	private AppSingelTon appState;

	private ImageLoader objLoader;

	private AlertDialog levelDialog;

	private SharedPreferences sharedpreferences;

	/**
	 * Compared with msg_show_direction_from to decide whether directions load as soon as the
	 * selected row opens.
	 */
	private String DialogTitle = "";

	/**
	 * Value 1 makes group rows show the estimated distance and any other value the site distance;
	 * in the popup, value 2 lets the second option route from the stored start point.
	 */
	private int distanceType;

	/**
	 * Group expanded and scrolled to on open; it arrives as a string extra, so "3" selects the
	 * fourth row.
	 */
	private int selectedIndex;

	/**
	 * The array is final but its elements are not; Distance_Popup overwrites the second entry with
	 * AppConstant.User_Providaded_Search each time it builds the dialog.
	 */
	private final CharSequence[] DistanceItems = { " Your current location", "" };

	/**
	 * Written by the adapter's getGroupId and getChildId while the list asks for ids.
	 */
	private int ParentClickStatus = -1;
	private int ChildClickStatus = -1;

	/**
	 * Start point for direction requests; Bundle.getFloat returns 0 when the extra is absent, and
	 * the value is then boxed into this field.
	 */
	private Float directionLat;

	private Float directionLon;

	private AppFunction objFunction;

	private AQuery objQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_view);

		// Any exception thrown during setup, such as missing extras or a non-numeric
		// selectedIndex, is only logged, and the steps after it do not run.
		try {

			objQuery = new AQuery(getApplicationContext());

			appState = ((AppSingelTon) getApplicationContext());

			objFunction = new AppFunction(getApplicationContext(), this);

			objLoader = new ImageLoader(getApplicationContext());

			sharedpreferences = getSharedPreferences("tks_pref",
					Context.MODE_PRIVATE);

			selectedIndex = Integer.parseInt(getIntent().getExtras().getString(
					"selectedIndex"));

			directionLat = getIntent().getExtras().getFloat("directionLat");
			directionLon = getIntent().getExtras().getFloat("directionLon");

			distanceType = getIntent().getExtras().getInt("distanceType");
			DialogTitle = getIntent().getExtras().getString("DialogTitle");

			// set Controls
			InitControl();
			setFooterControl();

		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "ExpandableListMain " + e);
		}
	}

	// ///////////////////////////// Init Function ////////////////////
	// this function use for Init All Control

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	void InitControl() {
		objFunction.SendDataToGA("StationListActivity", StationListActivity.this);

		listView = (ExpandableListView) findViewById(R.id.expandableListView1);

		linearLayoutInfo = (LinearLayout) findViewById(R.id.linearLayoutInfo);
		linearLayoutListStation = (LinearLayout) findViewById(R.id.linearLayoutListStation);
		linearLayoutViewTraffic = (LinearLayout) findViewById(R.id.linearLayoutViewTraffic);
		linearLayoutNext = (LinearLayout) findViewById(R.id.linearLayoutNext);

		linearLayoutSearchMenu = (LinearLayout) findViewById(R.id.linearLayoutSearchMenu);
		linearLayoutMapview = (LinearLayout) findViewById(R.id.linearLayoutMapView);
		linearLayoutSearch = (LinearLayout) findViewById(R.id.linearLayoutSearch);
		txtViewTraffic = (TextView) findViewById(R.id.txtViewTraffic);
		txtViewTraffic.setTextColor(Color.DKGRAY);

		imgBlueClose = (ImageView) findViewById(R.id.imgBlueClose);

		// The search-menu tab is shown highlighted on this screen, while the list-station, next
		// and search entries stay hidden.
		linearLayoutNext.setVisibility(LinearLayout.GONE);
		linearLayoutListStation.setVisibility(LinearLayout.GONE);
		linearLayoutSearch.setVisibility(LinearLayout.GONE);
		linearLayoutMapview.setVisibility(LinearLayout.VISIBLE);
		linearLayoutViewTraffic.setVisibility(LinearLayout.VISIBLE);
		linearLayoutInfo.setVisibility(LinearLayout.VISIBLE);
		linearLayoutSearchMenu.setVisibility(LinearLayout.VISIBLE);

		linearLayoutSearchMenu
				.setBackgroundColor(getResources().getColor(R.color.blue_bg));

		// The close icon goes to headerClickHandler instead of this activity's onClick.
		imgBlueClose.setOnClickListener(headerClickHandler);
		linearLayoutSearchMenu.setOnClickListener(this);
		// Only the search-menu and map-view layouts use this activity as their click listener.
		linearLayoutMapview.setOnClickListener(this);

		Drawable devider = getResources().getDrawable(R.drawable.separator_line);
		// Each site is rebuilt field by field into a new model; the copies then replace the
		// app-state list.
		searchDetailPojo = appState.getSitesSearch();
		arrayListSitesSearchDetails.clear();

		for (int i = 0; i < searchDetailPojo.size(); i++) {

			SitesSearchModel sitesSearchDetailPojo = new SitesSearchModel();

			sitesSearchDetailPojo.setAddress_string_plain(searchDetailPojo
					.get(i).getAddress_string_plain());
			sitesSearchDetailPojo.setFacilitiesString(searchDetailPojo.get(i)
					.getFacilitiesString());
			sitesSearchDetailPojo.setName(searchDetailPojo.get(i).getName());
			sitesSearchDetailPojo.setZone(searchDetailPojo.get(i).getZone());
			sitesSearchDetailPojo.setTitleCaseName(searchDetailPojo.get(i)
					.getTitleCaseName());
			sitesSearchDetailPojo.setSprite_ident(searchDetailPojo.get(i)
					.getSprite_ident());
			sitesSearchDetailPojo.setIcon_url(searchDetailPojo.get(i)
					.getIcon_url());
			sitesSearchDetailPojo.setId(searchDetailPojo.get(i).getId());
			sitesSearchDetailPojo.setLat(searchDetailPojo.get(i).getLat());
			sitesSearchDetailPojo.setLon(searchDetailPojo.get(i).getLon());
			sitesSearchDetailPojo.setSite_distance(searchDetailPojo.get(i)
					.getSite_distance());
			sitesSearchDetailPojo.setEstimateDistance(searchDetailPojo.get(i)
					.getEstimateDistance());
			sitesSearchDetailPojo.setNetwork_details(searchDetailPojo.get(i)
					.getNetwork_details());
			sitesSearchDetailPojo.setDirections(searchDetailPojo.get(i)
					.getDirections());
			sitesSearchDetailPojo.setSubBrand(searchDetailPojo.get(i)
					.getSubBrand());

			// addressString is set from the plain address, the same value as Address_string_plain.
			sitesSearchDetailPojo.setAddressString(searchDetailPojo.get(i)
					.getAddress_string_plain());

			arrayListSitesSearchDetails.add(sitesSearchDetailPojo);

		}

		// The source list and the app-state list are cleared before the copies are installed.
		// searchDetailPojo is then read back, so the adapter uses what app state now holds.
		searchDetailPojo.clear();
		appState.getSitesSearch().clear();
		appState.setSitesSearch(arrayListSitesSearchDetails);

		searchDetailPojo = appState.getSitesSearch();

		// Removing the default indicator and giving groups and children the same 1-pixel separator
		// draws one uniform line between rows.
		listView.setGroupIndicator(null);

		listView.setDivider(devider);

		listView.setChildDivider(devider);

		listView.setDividerHeight(1);

		listView.setSmoothScrollbarEnabled(true);

		registerForContextMenu(listView);

		listView.setOnGroupExpandListener(new OnGroupExpandListener() {

			// Remembers the last expanded group; it starts at -1, so the first expansion has no
			// earlier group to collapse.
			int previousGroup = -1;

			@Override
			public void onGroupExpand(final int groupPosition) {
				// Posted so it runs after the current expand pass. Example: group 2 is open and
				// the user expands 5; group 2 collapses, previousGroup becomes 5 and row 5 is
				// selected. Expanding the remembered group again changes nothing.
				listView.post(new Runnable() {
					public void run() {
						Log.v(AppConstant.LOG_TAG, "onGroupExpand "
								+ groupPosition);
						if (groupPosition != previousGroup) {
							listView.collapseGroup(previousGroup);

							previousGroup = groupPosition;

							listView.setSelectedGroup(groupPosition);

						}
					}
				});
			}

		});

		LoadStations();

	}

	/**
	 * On the first call this binds a new adapter and opens the selected group; if an adapter is
	 * already bound, it only refreshes and re-opens that group.
	 */
	private void LoadStations() {
		final ExpandableListAdapter mAdapter = new ExpandableListAdapter();
		if (listView.getExpandableListAdapter() == null) {
			listView.setAdapter(mAdapter);

			// Posted so the list has laid out its rows from the new adapter before expanding;
			// expandGroup also fires the expand listener, which records selectedIndex as the open
			// group.
			listView.post(new Runnable() {
				public void run() {
					listView.expandGroup(selectedIndex);
					listView.setSelectedGroup(selectedIndex);
					mAdapter.notifyDataSetChanged();

					// Directions are fetched once the row they fill is expanded, only when the
					// caller asked to show directions from a given start point.
					if (DialogTitle
							.equalsIgnoreCase(getString(R.string.msg_show_direction_from))) {
						Log.v(AppConstant.LOG_TAG, "DE_LAT call direction" + directionLat);
						Log.v(AppConstant.LOG_TAG, "DE_LONG call direction " + directionLon);
						CallDirectionAPI(directionLat, directionLon,
								searchDetailPojo.get(selectedIndex).getLat(),
								searchDetailPojo.get(selectedIndex).getLon());
					}
				}
			});

		} else {
			((ExpandableListAdapter) listView.getExpandableListAdapter())
					.notifyDataSetChanged();
			listView.post(new Runnable() {
				public void run() {
					listView.expandGroup(selectedIndex);
					listView.setSelectedGroup(selectedIndex);
					Log.v(AppConstant.LOG_TAG, "onGroupExpand else "
							+ selectedIndex);
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {

		// The search and search-menu branches do the same thing: they open the search screen in
		// full-network mode and close this one. The map-view branch just finishes, returning to
		// the activity below.
		if (v.getId() == R.id.linearLayoutSearch) {

			Intent infoIntent = new Intent(
					StationListActivity.this,
					SearchActivity.class);
			infoIntent.putExtra("Search_View", "start_full_netowrk");
			startActivity(infoIntent);
			finish();

		}

		if (v.getId() == R.id.linearLayoutMapView) {
			finish();
		}

		if (v.getId() == R.id.linearLayoutSearchMenu) {
			Intent infoIntent = new Intent(
					StationListActivity.this,
					SearchActivity.class);
			infoIntent.putExtra("Search_View", "start_full_netowrk");
			startActivity(infoIntent);
			finish();
		}

	}

	/**
	 * Builds the request from two "lat,lon" pairs. For example, origin 51.5,-0.12 and site
	 * 52.2,0.1 give "origin=51.5,-0.12&destination=52.2,0.1" followed by the fixed sensor,
	 * language and driving-mode parameters.
	 */
	@SuppressWarnings("rawtypes")
	private void CallDirectionAPI(Float origin_lat, Float origin_lon,
			Float site_lat, Float site_long) {
		try {
			objFunction.ProgressDialog(getResources().getString(
					R.string.msg_loading));

			String url = AppConstant.URL_GOOGLE_DIRECTION + "origin="
					+ origin_lat + "," + origin_lon + "&destination="
					+ site_lat + "," + site_long
					+ "&sensor=true&language=en&mode=DRIVING";

			// AQuery shows the AppFunction progress dialog while this request runs and hands the
			// parsed JSON, or null on failure, to the callback.
			objQuery.progress(objFunction.dialog).ajax(url, JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject jsonObject,
								AjaxStatus status) {

							// Cleared before anything else so steps from an earlier request never
							// show; a null response leaves the list empty and shows no message.
							appState.getDirection_Way_List().clear();

							if (jsonObject != null) {
								objFunction.DirectionMapResponse(jsonObject
										.toString(), appState);

								// An empty list after parsing means the response held no usable
								// steps, so the user gets an OK dialog instead of the steps panel.
								if (appState.getDirection_Way_List().size() == 0) {
									objFunction
											.ShowOk(
													getResources()
															.getString(
																	R.string.msg_show_ok_title),
													getResources()
															.getString(
																	R.string.msg_direction_not_found));

								} else {

									// Fills the panel of the most recently built child row;
									// removeAllViews drops the steps of any earlier request first.
									linearLayoutDm
											.setVisibility(LinearLayout.VISIBLE);
									linearLayoutDmView.removeAllViews();

									for (int i = 0; i < appState
											.getDirection_Way_List().size(); i++) {
										textViewrow = new TextView(
												getApplicationContext());
										// Strips HTML tags and the &nbsp; and &amp; entities from
										// each step, turning each into a space.
										String data = appState
												.getDirection_Way_List()
												.get(i)
												.replaceAll("<(.*?)\\>", " ")
												.replaceAll("<(.*?)\\\n", " ")
												.replaceFirst("(.*?)\\>", " ")
												.replaceAll("&nbsp;", " ")
												.replaceAll("&amp;", " ");

										// Only the number is wrapped in the blue font tag, so step
										// 1 renders as a blue "1 . ", then a tab, then the plain
										// step text, after Html.fromHtml.
										String index = "<font color='#227ac2'>"
												+ (i + 1) + " . " + "</font>";
										textViewrow.setText(Html
												.fromHtml(index + "\t" + data));

										LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);

										// Margins are in pixels: 10 on the left and 10 on top, so
										// stacked steps are spaced apart.
										llp.setMargins(10, 10, 0, 0);
										textViewrow.setLayoutParams(llp);

										linearLayoutDmView
												.addView(textViewrow);

									}

								}
							}
						}
					});
		} catch (Exception e) {
			// If building or sending the request throws, and the screen was opened to show
			// directions from a start point, the call is made again with the stored start point
			// and the selected site, whatever coordinates the failed call used.
			if (DialogTitle
					.equalsIgnoreCase(getString(R.string.msg_show_direction_from))) {
				Log.v(AppConstant.LOG_TAG, "DE_LAT call direction"
						+ directionLat);
				Log.v(AppConstant.LOG_TAG, "DE_LONG call direction "
						+ directionLon);
				CallDirectionAPI(directionLat, directionLon,
						searchDetailPojo.get(selectedIndex).getLat(),
						searchDetailPojo.get(selectedIndex).getLon());
			}

		}
	}

	/**
	 * Single-choice dialog with nothing preselected (-1). Option 0 routes from the app-state
	 * current location. Option 1 routes from the stored start point only when distanceType is 2,
	 * and otherwise shows the empty-address message. Either choice dismisses the dialog. The
	 * DialogTitle parameter shadows the field.
	 */
	private void Distance_Popup(String DialogTitle, final Float site_lat,
			final Float site_lon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(DialogTitle);
		DistanceItems[1] = AppConstant.User_Providaded_Search;

		builder.setSingleChoiceItems(DistanceItems, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						switch (item) {

						case 0:

							CallDirectionAPI(
									appState.getCurrent_Latitude(),
									appState
											.getCurrent_Longitude(), site_lat,
									site_lon);

							break;

						case 1:

							if (distanceType == 2) {
								CallDirectionAPI(directionLat, directionLon,
										site_lat, site_lon);

							} else

								objFunction
										.ShowOk(
												getResources()
														.getString(
																R.string.msg_show_ok_title),
												getResources()
														.getString(
																R.string.msg_empty_address));

							break;
						}
						levelDialog.dismiss();
					}
				});
		levelDialog = builder.create();
		levelDialog.show();
	}

	// this function use for Save the Selection when App Might Destroy

	public void SaveSelections() {

		// Each status collection is stored as its toString text; LoadSelections expects the
		// bracketed comma form such as "[true, false, true]". commit writes synchronously.
		SharedPreferences.Editor prefEditor = sharedpreferences.edit();
		prefEditor
				.putString("network_status", appState
						.getSelected_network_Status().toString().trim());
		prefEditor
				.putString("facilities_status", appState
						.getSelected_facilities_Status().toString().trim());
		prefEditor.commit();

	}

	// this function use for Load the saved Selection

	public void LoadSelections() {

		// Splits the saved text on commas and strips brackets and spaces. Example: "[true, false,
		// true]" sets statuses true, false, true and adds the ids of card types 0 and 2. Any entry
		// other than "false" counts as selected, but only an exact "true" adds an id. Position i
		// must match the order of getCardTypes.
		if (sharedpreferences.contains("network_status")) {

			String savedItems = sharedpreferences.getString("network_status",
					"");

			selectedNetworkStatus.clear();
			selectedNetworkId.clear();

			selectedNetworkStatus.addAll(Arrays.asList(savedItems.trim()
					.split(",")));

			for (int i = 0; i < selectedNetworkStatus.size(); i++) {
				appState
						.setSelected_network_Status(
								i,
								!selectedNetworkStatus.get(i)
										.replace("[", "").replace("]", "")
										.trim().equalsIgnoreCase("false"));

				if (selectedNetworkStatus.get(i).replace("[", "")
						.replace("]", "").trim().equalsIgnoreCase("true")) {
					selectedNetworkId.add(appState.getCardTypes().get(i).getId());
					// The same id list is handed to app state after each addition, so app state
					// ends with every matched id.
					appState.setSelected_network_id(selectedNetworkId);
				}

			}

		}

		// Same restore for facilities, where saved position i maps to getFacilities entry i.
		if (sharedpreferences.contains("facilities_status")) {

			String savedItems = sharedpreferences.getString(
					"facilities_status", "");

			selectedFacilitiesStatus.clear();
			selectedFacilitiesId.clear();

			selectedFacilitiesStatus.addAll(Arrays.asList(savedItems.trim()
					.split(",")));

			for (int i = 0; i < selectedFacilitiesStatus.size(); i++) {
				appState
						.setSelected_facilities_Status(
								i,
								!selectedFacilitiesStatus
										.get(i)
										.replace("[", "")
										.replace("]", "")
										.trim()
										.equalsIgnoreCase("false"));

				if (selectedFacilitiesStatus.get(i).replace("[", "")
						.replace("]", "").trim().equalsIgnoreCase("true")) {
					selectedFacilitiesId.add(appState.getFacilities().get(i).getId());
					appState.setSelected_facilities_id(selectedFacilitiesId);
				}

			}

		}
	}

	/**
	 * Builds rows straight from searchDetailPojo by position. getGroup and getChild return null,
	 * and every view is inflated fresh instead of reusing convertView.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;
		public ExpandableListAdapter() {
			inflater = LayoutInflater.from(StationListActivity.this);
		}

		@SuppressLint("DefaultLocale")
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View v = inflater.inflate(R.layout.activity_my_grouprow, parent,
					false);

			TextView customeTextViewBoldParentListTitle = (TextView) v
					.findViewById(R.id.customeTextViewBoldParentListTitle);

			TextView customeTextLabelParentListSubTitle = (TextView) v
					.findViewById(R.id.customeTextLabelParentListSubTitle);

			TextView customeTextLabelParentListDistance = (TextView) v
					.findViewById(R.id.customeTextLabelParentListDistance);

			ImageView imageViewListPin = (ImageView) v
					.findViewById(R.id.imageViewListPin);

			// The title is upper-cased with the default locale, as the DefaultLocale suppression
			// allows.
			customeTextViewBoldParentListTitle.setText(searchDetailPojo.get(
					groupPosition).getTitleCaseName().toUpperCase());

			customeTextLabelParentListSubTitle.setText(searchDetailPojo.get(
					groupPosition).getSubBrand());

			if (distanceType == 1) {
				customeTextLabelParentListDistance.setText(searchDetailPojo
						.get(groupPosition).getEstimateDistance() + " Km");
			} else {
				// Any distanceType other than 1 shows the site distance; both branches append "
				// Km" to the value as it is stored.
				customeTextLabelParentListDistance.setText(searchDetailPojo
						.get(groupPosition).getSite_distance()
						+ " Km");
			}

			// Spaces in the icon URL are percent-encoded before loading.
			objLoader.DisplayImage(searchDetailPojo.get(groupPosition)
					.getIcon_url().replaceAll(" ", "%20").trim(),
					imageViewListPin);

			return v;
		}

		@SuppressLint("DefaultLocale")
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View v = inflater.inflate(R.layout.activity_my_childrow, parent,false);

			TextView customeTextLabelChildListAdd = (TextView) v
					.findViewById(R.id.customeTextLabelChildListAdd);
			TextView customeTextLabelChildListAddTitle = (TextView) v
					.findViewById(R.id.customeTextLabelChildListAddTitle);
			ImageView imgClose = (ImageView) v.findViewById(R.id.imgClose);
			// Rebinding these activity fields and hiding the panel means rebuilding a child row
			// hides any steps shown, and the next response fills this row.
			linearLayoutDmView = (LinearLayout) v
					.findViewById(R.id.linearLayoutDmView);
			linearLayoutDm = (LinearLayout) v
					.findViewById(R.id.linearLayoutDm);
			linearLayoutDm.setVisibility(LinearLayout.GONE);

			customeTextLabelChildListAdd.setText(searchDetailPojo.get(
					groupPosition).getFacilitiesString());
			customeTextLabelChildListAddTitle.setText(searchDetailPojo.get(
					groupPosition).getAddress_string_plain());

			final Button buttonChildListDirection = (Button) v
					.findViewById(R.id.buttonChildListDirection);

			final Button buttonChildListMap = (Button) v
					.findViewById(R.id.buttonChildListMap);

			// Checks the network before turning the button to its active look; the route runs from
			// the stored start point to this row's site.
			buttonChildListDirection.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (objFunction.isNetworkAvailable()) {
						buttonChildListDirection
								.setBackgroundResource(R.drawable.btn_get_direction_act);

						CallDirectionAPI(directionLat, directionLon,
								searchDetailPojo.get(groupPosition).getLat(),
								searchDetailPojo.get(groupPosition).getLon());
					} else {
						objFunction
								.ShowOk(getString(R.string.app_name),
										getString(R.string.msg_internet_issue));

					}
				}
			});

			imgClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Sets a shared static value in AppConstant before hiding the panel that the
					// latest child row bound.
					AppConstant.CALLING_FROM = "BaseActivity";

					linearLayoutDm.setVisibility(LinearLayout.GONE);

				}
			});

			buttonChildListMap.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (objFunction.isNetworkAvailable()) {
						buttonChildListMap
								.setBackgroundResource(R.drawable.btn_view_on_map_act);

						Intent view_map_Intent = new Intent(
								StationListActivity.this,
								SiteViewMapActivity.class);

						// The pin name comes from the first substring of the sprite ident that
						// matches, checked in the order written, so an ident containing two of
						// them takes the earlier one; with no match it falls back to "default".
						if (searchDetailPojo.get(groupPosition)
								.getSprite_ident().contains("texaco")) {
							view_map_Intent.putExtra("pin", "texaco");
						} else if (searchDetailPojo.get(groupPosition)
								.getSprite_ident().contains("ukfuels")) {
							view_map_Intent.putExtra("pin", "ukfuels");
						} else if (searchDetailPojo.get(groupPosition)
								.getSprite_ident().contains("esso")) {
							view_map_Intent.putExtra("pin", "esso");
						} else if (searchDetailPojo.get(groupPosition)
								.getSprite_ident().contains("shell")) {
							view_map_Intent.putExtra("pin", "shell");
						} else if (searchDetailPojo.get(groupPosition)
								.getSprite_ident().contains("bp")) {
							view_map_Intent.putExtra("pin", "bp");
						} else {
							view_map_Intent.putExtra("pin", "default");
						}

						// Site coordinates and title are sent as strings, while sourceLat and
						// sourceLon go as the boxed Float fields, so the receiving screen reads
						// the two pairs as different types.
						view_map_Intent.putExtra("lat", searchDetailPojo.get(
								groupPosition).getLat()
								+ "");
						view_map_Intent.putExtra("long", searchDetailPojo.get(
								groupPosition).getLon()
								+ "");
						view_map_Intent.putExtra("title", searchDetailPojo
								.get(groupPosition).getTitleCaseName()
								.toUpperCase());
						view_map_Intent.putExtra("subbrand", searchDetailPojo
								.get(groupPosition).getSubBrand());
						view_map_Intent.putExtra("address", searchDetailPojo
								.get(groupPosition).getAddress_string_plain());
						view_map_Intent.putExtra("facilities",
								searchDetailPojo.get(groupPosition)
										.getFacilitiesString());
						view_map_Intent.putExtra("id",
								searchDetailPojo.get(groupPosition).getId());
						view_map_Intent.putExtra("sourceLat", directionLat);
						view_map_Intent.putExtra("sourceLon", directionLon);
						view_map_Intent
								.putExtra(
										"icon_url",
										searchDetailPojo.get(groupPosition)
												.getIcon_url());

						startActivity(view_map_Intent);
					} else {
						objFunction
								.ShowOk(getString(R.string.app_name),
										getString(R.string.msg_internet_issue));

					}
				}
			});

			return v;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		public long getChildId(int groupPosition, int childPosition) {
			// Each group has one child, so this records and returns 0 for every row.
			if (ChildClickStatus != childPosition)
				ChildClickStatus = childPosition;

			return childPosition;
		}

		/**
		 * Exactly one detail row per site.
		 */
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public Object getGroup(int groupPosition) {

			return null;
		}

		/**
		 * The group count follows the shared list, so an empty list shows no rows.
		 */
		public int getGroupCount() {
			return searchDetailPojo.size();
		}

		/**
		 * Returns the position as the id, which hasStableIds declares stable. It also records the
		 * position, storing -1 for the first group.
		 */
		public long getGroupId(int groupPosition) {
			ParentClickStatus = groupPosition;
			if (ParentClickStatus == 0)
				ParentClickStatus = -1;
			return groupPosition;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

		public boolean areAllItemsEnabled() {
			return true;
		}

	}
}
