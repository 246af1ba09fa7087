/*
 * Runs a search form where the user picks a search near one place or along a route between two
 * places, ticks card networks, network zones and site facilities, and sends the search to a server
 * whose JSON reply is passed to AppFunction.ResponseSearch before the screen closes. Typed place
 * names are first turned into coordinates by geocoding requests made through AQuery, chained one
 * inside another's callback. Selections are boolean lists held in the AppSingelTon application
 * object; SaveSelections mirrors them to the "tks_pref" preferences, and LoadSelections reads them
 * back and rebuilds the matching id lists. Search mode, coordinates and success flags pass between
 * these steps through static AppConstant fields. All wiring happens in InitControl, which onResume
 * runs each time the screen comes back, so every handler relies on it having run.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppFunction;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity behind the search form. It is its own click listener for most views and dispatches on
 * the view id in onClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class SearchActivity extends BaseActivity implements OnClickListener,
		OnCheckedChangeListener {

	/**
	 * Application object holding the card types, facilities and zones with their selection lists;
	 * the two list adapters receive the same object in their constructors and draw from it.
	 */
	private AppSingelTon appState;
	/**
	 * Working lists rebuilt by LoadSelections. Each *Status list holds the raw comma-split pieces
	 * of one saved string, and the *Id and name lists hold the ids and names of the positions that
	 * read as exactly "true".
	 */
	private ArrayList<String> selectedFacilitiesStatus = new ArrayList<String>();
	private ArrayList<String> selectedFacilitiesId = new ArrayList<String>();
	private ArrayList<String> selectedNetworkStatus = new ArrayList<String>();
	private ArrayList<String> selectedNetworkId = new ArrayList<String>();
	private ArrayList<String> selectedNetworkName = new ArrayList<String>();
	private ArrayList<String> selectedNetworkZoneStatus = new ArrayList<String>();
	private ArrayList<String> selectedNetworkZoneId = new ArrayList<String>();
	/**
	 * Maps a selected network's name to its list position as a string; for example, a selected
	 * card at position 5 gives name → "5". LoadSelections only adds entries, and only the network
	 * pairing rule removes them, so a name can keep an old position after it is deselected.
	 */
	private Map<String, String> mFlagStatus = new HashMap<String, String>();

	private CheckBox cbNearCurrentLocation, cbRouteCurrentLocation;
	private RelativeLayout relativeLayoutNearLocation, relativeLayoutAlongRoute, relativeLayoutSiteFacilities,
	 						relativeLayoutFacHour, relativeLayoutFacHgv, relativeLayoutFacGas, relativeLayoutFacAdblue,
	 						relativeLayoutFacCart, relativeLayoutSelectNetwork,relativeLayoutSelectNetworkZone;
	private AppFunction objFunction;
	private AQuery obj_Query;
	private LinearLayout linearLayoutNearLocData, linearLayoutAlongRouteData,
			linearLayoutFacilitieData, linearLayoutLocLine,
			linearLayoutListNetwork,linearLayoutListNetworkZone, linearLayoutExceptNetwork,
			linearLayoutNext, linearLayoutSearchMenu,
			linearLayoutViewTraffic, linearLayoutListStation, linearLayoutSearch,
			linearLayoutExit, linearLayoutInfo,
			layAlongCurrentLocation, layNearCurrentLocation;
	private ImageView imgClose, imgNearLocTick, imgAlongRouteTick,
			imgCurrentLocation, imgCurrentLocationFrom, imgSiteFacilities,
			imgSelectNetwork,imgSelectNetworkZone, imgHour, imgHgv, imgGas, imgAdblue, imgCart;
	private TextView customeTextLabelExit, textViewHgv, textViewGas,
			textViewAdblue, textViewCart, textViewHour, txtViewTraffic,
			txtListStation, txtStationFinder;
	private EditText editBoxLocation, editBoxFromLocation, editBoxToLocation;
	/**
	 * Both adapters draw rows from appState's lists, so after any change to those selection lists
	 * the adapter must be told through notifyDataSetChanged before the ticks update.
	 */
	private NetworkAdapter Adapter;
	private NetworkZoneAdapter networkZoneAdapter;
	/**
	 * Select-all toggle state. A value of 0 means the next press selects every network and 1 means
	 * the next press clears them all. It follows button presses, not the current ticks in the
	 * list.
	 */
	private int misSelectAll = 0;
	private Button buttonLocationSearch, buttonRouteSearch,
			buttonFacilitiSearch, buttonNetworkSearch, buttonNetworkselectall;
	private ScrollView scrollViewLayout;
	private ListView listViewNetwork, listViewNetworkZone;
	// Save Pref
	private SharedPreferences sharedpreferences;
	// Scroll View param
	private int mStationFinderHeight = 0, mNearLocationHeight = 0,
			mAlongRouteHeight = 0, mRequireHeightForTOFrom = 0;
	/**
	 * Written to AppConstant.CALLING_FROM when the close icon is tapped. SEARCH_TAG is passed to
	 * SendDataToGA and is written to CALLING_FROM after a successful search, so the two tags tell
	 * apart how the screen ended.
	 */
	private String BASE_TAG = "BaseActivity";
	/**
	 * Copied from the launching intent's "Search_View" extra. Only "start_full_netowrk", compared
	 * ignoring case, selects the full layout in InitControl; any other value gives the Next-first
	 * layout.
	 */
	private String Search_View_Mode = "";
	private String SEARCH_TAG = "SearchActivity";
	/**
	 * Local copies of the five facility ticks and of the open/closed state of the three
	 * collapsible panels. The facility copies must start equal to appState's list, because each
	 * click flips both separately.
	 */
	private boolean misFaceHour,misFacHgv,misFacGas,misFacAdblue,misFacShop,isSiteFacilitiesChecked,isSelectNetworkChecked,isSelectNetworkZoneChecked;

	/**
	 * Only sets the slide animation and the layout. Views are looked up and listeners attached
	 * later in InitControl, which runs from onResume.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		setContentView(R.layout.activity_search_view);
	}

	/**
	 * Builds the whole screen state. It runs on every onResume, so each return to this screen
	 * looks up the views again, re-reads the preferences, attaches fresh listeners and reopens the
	 * near-location section.
	 */
	private void InitControl() {
		objFunction = new AppFunction(getApplicationContext(), this);
		objFunction.SendDataToGA(SEARCH_TAG, this);
		appState = (AppSingelTon) getApplicationContext();
		obj_Query = new AQuery(getApplicationContext());

		/*Load Pref*/
		sharedpreferences = getSharedPreferences("tks_pref", Context.MODE_PRIVATE);

		// Clears every facility flag in appState. When preferences already exist, LoadSelections
		// just below restores the flags from the saved string, so this reset only lasts on a first
		// run with nothing saved.
		for (int i = 0; i < appState.getSelected_facilities_Status().size(); i++) {
			appState.setSelected_facilities_Status(i, false);
		}
		// sharedpreferences must be assigned before this point, because both LoadSelections and
		// SaveSelections read it. SaveSelections then writes the merged state back, so all three
		// keys exist from here on.
		if (sharedpreferences.contains("network_status")) {
			LoadSelections();
		}
		SaveSelections();
		scrollViewLayout = (ScrollView) findViewById(R.id.scrollViewLayout);
		scrollViewLayout.setSmoothScrollingEnabled(true);

		cbNearCurrentLocation = (CheckBox) findViewById(R.id.cbNearCurrentLocation);
		cbNearCurrentLocation.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isCurrentLoctionCheck runs on both check and uncheck. It always turns current
				// location on and empties and disables the box first, and the unchecked branch
				// below then turns the flag off again and re-enables typing.
				isCurrentLoctionCheck("near");
				if (isChecked) {
					// When checked, the box shows a label string and stays disabled.
					// SearchByNetwork ignores this text because isCurrentLocationEnable is true at
					// that point, and it clears the box before searching.
					editBoxLocation.setText(getString(R.string.lbl_location));
					editBoxLocation.setEnabled(false);
				} else {
					AppConstant.isCurrentLocationEnable = false;
					editBoxLocation.setText("");
					editBoxLocation.setEnabled(true);
				}

			}
		});

		cbRouteCurrentLocation = (CheckBox) findViewById(R.id.cbAlongCurrentLocation);
		cbRouteCurrentLocation.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same behaviour as the near check box, but for the From field of the route
				// search; isCurrentLoctionCheck("along") fills DE_LAT_from/DE_LONG_from instead of
				// DE_LAT/DE_LONG.
				isCurrentLoctionCheck("along");
				if (isChecked) {
					editBoxFromLocation.setText(getString(R.string.lbl_location));
					editBoxFromLocation.setEnabled(false);
				} else {
					AppConstant.isCurrentLocationEnable = false;
					editBoxFromLocation.setText("");
					editBoxFromLocation.setEnabled(true);

				}

			}
		});

		linearLayoutInfo = (LinearLayout) findViewById(R.id.linearLayoutInfo);
		linearLayoutListStation = (LinearLayout) findViewById(R.id.linearLayoutListStation);
		linearLayoutViewTraffic = (LinearLayout) findViewById(R.id.linearLayoutViewTraffic);
		linearLayoutSearch = (LinearLayout) findViewById(R.id.linearLayoutSearch);
		linearLayoutNearLocData = (LinearLayout) findViewById(R.id.linearLayoutNearLocData);
		linearLayoutAlongRouteData = (LinearLayout) findViewById(R.id.linearLayoutAlongRouteData);
		linearLayoutFacilitieData = (LinearLayout) findViewById(R.id.LinearLayoutFacilitieData);
		linearLayoutLocLine = (LinearLayout) findViewById(R.id.linearLayoutLocLine);
		linearLayoutListNetwork = (LinearLayout) findViewById(R.id.linearLayoutListNetwork);
		linearLayoutExceptNetwork = (LinearLayout) findViewById(R.id.linearLayoutExceptNetwork);
		linearLayoutNext = (LinearLayout) findViewById(R.id.linearLayoutNext);
		linearLayoutSearchMenu = (LinearLayout) findViewById(R.id.linearLayoutSearchMenu);
		linearLayoutExit = (LinearLayout) findViewById(R.id.linearLayoutExit);
		linearLayoutListNetworkZone = (LinearLayout) findViewById(R.id.linearLayoutListNetworkZone);

		/*Click Event for Current Location */
		layNearCurrentLocation = (LinearLayout) findViewById(R.id.layNearCurrentLocation);
		layNearCurrentLocation.setOnClickListener(this);
		layAlongCurrentLocation = (LinearLayout) findViewById(R.id.layAlongCurrentLocation);
		layAlongCurrentLocation.setOnClickListener(this);

		relativeLayoutNearLocation = (RelativeLayout) findViewById(R.id.relativeLayoutNearLocation);
		relativeLayoutAlongRoute = (RelativeLayout) findViewById(R.id.relativeLayoutAlongRoute);
		relativeLayoutSiteFacilities = (RelativeLayout) findViewById(R.id.relativeLayoutSiteFacilities);
		relativeLayoutFacHour = (RelativeLayout) findViewById(R.id.relativeLayoutFacHour);
		relativeLayoutFacHgv = (RelativeLayout) findViewById(R.id.relativeLayoutFacHgv);
		relativeLayoutFacGas = (RelativeLayout) findViewById(R.id.relativeLayoutFacGas);
		relativeLayoutFacAdblue = (RelativeLayout) findViewById(R.id.relativeLayoutFacAdblue);
		relativeLayoutFacCart = (RelativeLayout) findViewById(R.id.relativeLayoutFacCart);
		relativeLayoutSelectNetwork = (RelativeLayout) findViewById(R.id.relativeLayoutSelectNetwork);
		relativeLayoutSelectNetworkZone = (RelativeLayout) findViewById(R.id.relativeLayoutSelectNetworkZone);

		imgNearLocTick = (ImageView) findViewById(R.id.imgNearLocTick);
		imgAlongRouteTick = (ImageView) findViewById(R.id.imgAlongRouteTick);
		imgCurrentLocation = (ImageView) findViewById(R.id.imgCurrentLocation);
		imgCurrentLocationFrom = (ImageView) findViewById(R.id.imgCurrentLocationFrom);
		imgClose = (ImageView) findViewById(R.id.imgClose);
		imgSelectNetworkZone = (ImageView) findViewById(R.id.imgSelectNetworkZone);
		buttonLocationSearch = (Button) findViewById(R.id.buttonLocationSearch);
		buttonRouteSearch = (Button) findViewById(R.id.buttonRouteSearch);
		buttonFacilitiSearch = (Button) findViewById(R.id.buttonFacilitiSearch);
		buttonNetworkSearch = (Button) findViewById(R.id.buttonNetworkSearch);
		buttonNetworkselectall = (Button) findViewById(R.id.buttonNetworkselectall);

		imgSiteFacilities = (ImageView) findViewById(R.id.imgSiteFacilities);
		imgSelectNetwork = (ImageView) findViewById(R.id.imgSelectNetwork);
		imgHour = (ImageView) findViewById(R.id.imgHour);
		imgHgv = (ImageView) findViewById(R.id.imgHgv);
		imgGas = (ImageView) findViewById(R.id.imgGas);
		imgAdblue = (ImageView) findViewById(R.id.imgAdblue);
		imgCart = (ImageView) findViewById(R.id.imgCart);

		editBoxLocation = (EditText) findViewById(R.id.editTextLocation);
		editBoxFromLocation = (EditText) findViewById(R.id.EditTextFromLocation);
		editBoxToLocation = (EditText) findViewById(R.id.editTextToLocation);

		textViewHour = (TextView) findViewById(R.id.customeTextLabelHour);
		textViewHgv = (TextView) findViewById(R.id.customeTextLabel_Hgv);
		textViewGas = (TextView) findViewById(R.id.customeTextLabelGas);
		textViewAdblue = (TextView) findViewById(R.id.CustomeTextLabelAdblue);
		textViewCart = (TextView) findViewById(R.id.customeTextLabelCart);
		textViewCart = (TextView) findViewById(R.id.customeTextLabelCart);
		txtViewTraffic = (TextView) findViewById(R.id.txtViewTraffic);
		txtListStation = (TextView) findViewById(R.id.txtListStation);
		txtStationFinder = (TextView) findViewById(R.id.txtStationFinder);
		customeTextLabelExit = (TextView) findViewById(R.id.customeTextLabelExit);
		customeTextLabelExit.setOnClickListener(this);

		// Get the Required height for Scroll Views
		txtStationFinder.post(new Runnable() {
			@Override
			public void run() {

				mStationFinderHeight = txtStationFinder.getHeight();
				Log.v(AppConstant.LOG_TAG, "mStationFinderHeight" + mStationFinderHeight);
				mRequireHeightForTOFrom = (mStationFinderHeight
						+ mNearLocationHeight + mAlongRouteHeight);
			}
		});

		relativeLayoutNearLocation.post(new Runnable() {
			@Override
			public void run() {

				mNearLocationHeight = relativeLayoutNearLocation.getHeight();
				Log.v(AppConstant.LOG_TAG, "mNearLocationHeight"
						+ mNearLocationHeight);
				mRequireHeightForTOFrom = (mStationFinderHeight
						+ mNearLocationHeight + mAlongRouteHeight);
			}
		});

		relativeLayoutAlongRoute.post(new Runnable() {
			@Override
			public void run() {
				mAlongRouteHeight = relativeLayoutAlongRoute.getHeight();
				Log.v(AppConstant.LOG_TAG, " mAlongRouteHeight "
						+ mAlongRouteHeight);
				mRequireHeightForTOFrom = (mStationFinderHeight
						+ mNearLocationHeight + mAlongRouteHeight);
			}
		});

		editBoxFromLocation.setOnClickListener(this);
		// Gaining focus, whether by a tap or by the requestFocus in AlongRouteEvent, scrolls the
		// form so the From and To fields come into view.
		editBoxFromLocation.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.v(AppConstant.LOG_TAG, " setOnFocusChangeListener " + hasFocus);
				if (hasFocus) {
					doScrollFocuseonToFrom();
				}
			}

		});


		listViewNetwork = (ListView) findViewById(R.id.listViewNetwork);
		listViewNetworkZone= (ListView) findViewById(R.id.listViewNetworkZone);
		// The launching intent must carry a "Search_View" string. Without it this line throws, and
		// onResume's catch logs the error and clears the lists.
		Search_View_Mode = getIntent().getStringExtra("Search_View").toString();
		AppConstant.isCurrentLocationEnable = false;
		// With no network selected, an alert asks for one and the network list is opened.
		// isSelectNetworkChecked is forced to false first because SelectNetworkEvent toggles, and
		// it only opens the list from the closed state.
		if (!appState.getSelected_network_Status().contains(true)) {
			objFunction.ShowOk(getString(R.string.app_name),
					getResources().getString(R.string.msg_card_selection));
			doScrollFocuseonBottom();
			isSelectNetworkChecked = false;
			SelectNetworkEvent();
		}
		// The full layout shows the search button at once. Otherwise a Next button shows first,
		// and onNext later switches to the same layout through ChangeFooterAfterNext.
		if (Search_View_Mode.equalsIgnoreCase("start_full_netowrk")) {
			linearLayoutExceptNetwork.setVisibility(View.VISIBLE);
			linearLayoutNext.setVisibility(View.GONE);
			linearLayoutSearchMenu.setVisibility(View.GONE);
			linearLayoutSearch.setVisibility(View.VISIBLE);
			linearLayoutInfo.setVisibility(View.VISIBLE);
			linearLayoutViewTraffic.setVisibility(View.VISIBLE);
			linearLayoutListStation.setVisibility(View.VISIBLE);
			linearLayoutViewTraffic.setEnabled(false);
			linearLayoutListStation.setEnabled(false);
			linearLayoutSearch.setBackgroundColor(getResources().getColor(
					R.color.blue_bg));
			txtViewTraffic.setTextColor(Color.DKGRAY);
			txtListStation.setTextColor(Color.DKGRAY);
		} else {
			linearLayoutExceptNetwork.setVisibility(View.GONE);
			linearLayoutNext.setVisibility(View.VISIBLE);
			linearLayoutSearch.setVisibility(View.GONE);
			linearLayoutViewTraffic.setVisibility(View.INVISIBLE);
			linearLayoutListStation.setVisibility(View.INVISIBLE);
			linearLayoutInfo.setVisibility(View.VISIBLE);
			linearLayoutNext.setBackgroundColor(getResources().getColor(
					R.color.blue_bg));
			linearLayoutViewTraffic.setEnabled(false);
			linearLayoutListStation.setEnabled(false);
		}

		relativeLayoutNearLocation.setOnClickListener(this);
		relativeLayoutAlongRoute.setOnClickListener(this);
		relativeLayoutSiteFacilities.setOnClickListener(this);
		linearLayoutExit.setOnClickListener(this);
		relativeLayoutSelectNetwork.setOnClickListener(this);
		relativeLayoutSelectNetworkZone.setOnClickListener(this);
		relativeLayoutFacHour.setOnClickListener(this);
		relativeLayoutFacHgv.setOnClickListener(this);
		relativeLayoutFacGas.setOnClickListener(this);
		relativeLayoutFacAdblue.setOnClickListener(this);
		relativeLayoutFacCart.setOnClickListener(this);
		imgClose.setOnClickListener(this);
		linearLayoutSearch.setOnClickListener(this);
		linearLayoutNext.setOnClickListener(this);
		buttonLocationSearch.setOnClickListener(this);
		buttonRouteSearch.setOnClickListener(this);
		buttonFacilitiSearch.setOnClickListener(this);
		buttonNetworkSearch.setOnClickListener(this);
		buttonNetworkselectall.setOnClickListener(this);

		// Facility positions are fixed: 0 Hgv, 1 Hour, 2 Adblue, 3 Gas, 4 Cart, matching the
		// indices flipped in onClick. A non-empty list must have at least five entries, or get(4)
		// throws into onResume's catch. Only selected rows are painted here; the others keep their
		// layout defaults.
		if (appState.getSelected_facilities_Status().size() > 0) {
			if (appState.getSelected_facilities_Status().get(0)) {
				misFacHgv = true;
				textViewHgv.setTextColor(Color.WHITE);
				imgHgv.setBackgroundResource(R.drawable.icon_tick_act);
			} else {
				misFacHgv = false;
			}

			if (appState.getSelected_facilities_Status().get(1)) {
				misFaceHour = true;
				textViewHour.setTextColor(Color.WHITE);
				imgHour.setBackgroundResource(R.drawable.icon_tick_act);
			} else {
				misFaceHour = false;
			}

			if (appState.getSelected_facilities_Status().get(2)) {
				misFacAdblue = true;
				textViewAdblue.setTextColor(Color.WHITE);
				imgAdblue.setBackgroundResource(R.drawable.icon_tick_act);
			} else {
				misFacAdblue = false;
			}

			if (appState.getSelected_facilities_Status().get(3)) {
				misFacGas = true;
				textViewGas.setTextColor(Color.WHITE);
				imgGas.setBackgroundResource(R.drawable.icon_tick_act);
			} else {
				misFacGas = false;
			}

			if (appState.getSelected_facilities_Status().get(4)) {
				misFacShop = true;
				textViewCart.setTextColor(Color.WHITE);
				imgCart.setBackgroundResource(R.drawable.icon_tick_act);
			} else {
				misFacShop = false;
			}
		}

		// setListViewHeightBasedOnChildren sizes the list to show every row, so the list does not
		// scroll inside the outer ScrollView. Passing null clears any touch listener on the list.
		Adapter = new NetworkAdapter(this, getApplicationContext(), appState);
		listViewNetwork.setItemsCanFocus(false);
		listViewNetwork.setAdapter(Adapter);
		setListViewHeightBasedOnChildren(listViewNetwork);
		listViewNetwork.setOnTouchListener(null);
		listViewNetwork.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, final int pos,
								long id) {

				// Flips the tapped network. The save/load round trip then rebuilds
				// selectedNetworkName, selectedNetworkId and mFlagStatus from the new status list,
				// and the pairing check below reads those lists.
				appState.setSelected_network_Status(pos, !appState
						.getSelected_network_Status().get(pos));
				SaveSelections();
				LoadSelections();

				// These two networks cannot be selected together: keep the tapped one, unflag the other
				if (selectedNetworkName.contains("Fastfuel Texaco") && selectedNetworkName.contains("UK Fuels")) {
					// The loop stops at whichever of the two names comes first in
					// selectedNetworkName, which is card order. Example: the pair sits at
					// positions 2 and 5, position 2 is already selected and 5 is tapped. The loop
					// meets position 2's name first, its stored "2" differs from pos 5, so the
					// else branch keeps 5 and unflags 2.
					for (int i = 0; i < selectedNetworkName.size(); i++) {
						if (selectedNetworkName.get(i).equalsIgnoreCase("Fastfuel Texaco")) {
							// pos matches the stored position of the name found first, so the
							// tapped row is that network. It stays selected and the other name's
							// stored position is set to false.
							if (String.valueOf(pos).equals(mFlagStatus.get("Fastfuel Texaco"))) {
								appState.setSelected_network_Status(pos, true);
								SaveSelections();
								LoadSelections();
								// Integer.valueOf needs the other name to have an entry in
								// mFlagStatus. LoadSelections just put one there, because both
								// names were found selected.
								String unFlagpos = mFlagStatus.get("UK Fuels");
								appState.setSelected_network_Status(Integer.valueOf(unFlagpos), false);
								SaveSelections();
								LoadSelections();
								selectedNetworkName.remove("");
								selectedNetworkId.remove("");
								// Dropping the unflagged name's entry forgets its position until
								// LoadSelections finds that network selected again.
								mFlagStatus.remove("UK Fuels");
								Adapter.notifyDataSetChanged();
							} else {
								appState.setSelected_network_Status(pos, true);
								SaveSelections();
								LoadSelections();
								String unFlagpos = mFlagStatus.get("Fastfuel Texaco");
								appState.setSelected_network_Status(Integer.valueOf(unFlagpos), false);
								SaveSelections();
								LoadSelections();
								selectedNetworkName.remove("");
								selectedNetworkId.remove("");
								mFlagStatus.remove("Fastfuel Texaco");
								Adapter.notifyDataSetChanged();
							}
							break;
						} else if (selectedNetworkName.get(i).equalsIgnoreCase("UK Fuels")) {
							if (String.valueOf(pos).equals(mFlagStatus.get("UK Fuels"))) {
								appState.setSelected_network_Status(pos, true);
								SaveSelections();
								LoadSelections();
								String unFlagpos = mFlagStatus.get("Fastfuel Texaco");
								appState.setSelected_network_Status(Integer.valueOf(unFlagpos), false);
								SaveSelections();
								LoadSelections();
								selectedNetworkName.remove("");
								selectedNetworkId.remove("");
								mFlagStatus.remove("Fastfuel Texaco");
								Adapter.notifyDataSetChanged();
							} else {
								appState.setSelected_network_Status(pos, true);
								SaveSelections();
								LoadSelections();
								String unFlagpos = mFlagStatus.get("UK Fuels");
								appState.setSelected_network_Status(Integer.valueOf(unFlagpos), false);
								SaveSelections();
								LoadSelections();
								selectedNetworkName.remove("");
								selectedNetworkId.remove("");
								mFlagStatus.remove("UK Fuels");
								Adapter.notifyDataSetChanged();
							}
							break;
						}
					}
					// Shown once for each tap that found both names selected, after one of them
					// has already been unflagged and saved.
					objFunction.ShowOk(getString(R.string.app_name), getString(R.string.msg_unflag_network));
				}
				Log.v(AppConstant.LOG_TAG, String.valueOf(selectedNetworkName));
				Adapter.notifyDataSetChanged();
			}
		});

		networkZoneAdapter= new NetworkZoneAdapter(this, getApplicationContext(), appState);
		listViewNetworkZone.setItemsCanFocus(false);
		listViewNetworkZone.setAdapter(networkZoneAdapter);
		setListViewHeightBasedOnChildren(listViewNetworkZone);
		listViewNetworkZone.setOnTouchListener(null);
		listViewNetworkZone.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
				// Zones have no pairing rule. A tap flips one flag and saves it, and
				// LoadSelections then rebuilds the zone id list that searches send.
				appState.setSelected_networkZone_Status(pos, !appState
						.getSelected_networkZone_Status().get(pos));
				SaveSelections();
				LoadSelections();
				networkZoneAdapter.notifyDataSetChanged();
			}
		});

		// Both mode flags are cleared before NearLocationEvent, so its toggle always takes the
		// "on" branch and opens the near-location section on every resume.
		AppConstant.is_near_location_checked = false;
		AppConstant.is_along_route_checked = false;
		isSiteFacilitiesChecked = false;
		isSelectNetworkZoneChecked = false;
		NearLocationEvent();
	}

	/**
	 * Reloads from preferences so the id list reflects the latest taps. With no selected network
	 * id, it shows a toast and the Next footer stays.
	 */
	private void onNext() {
		LoadSelections();
		if (appState.getSelected_network_id().size() == 0) {
			objFunction.ShowToast("Please select at least one Network");
		} else {
			ChangeFooterAfterNext();
		}
	}

	/**
	 * The first checks are separate ifs, but a view has one id, so only the matching branch does
	 * work. The facility rows and the select-all button form an else-if chain at the end.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.EditTextFromLocation) {
			doScrollFocuseonToFrom();
		}
		if (v.getId() == R.id.relativeLayoutNearLocation) {
			NearLocationEvent();
		}
		if (v.getId() == R.id.relativeLayoutAlongRoute) {
			AlongRouteEvent();
		}
		if (v.getId() == R.id.relativeLayoutSiteFacilities) {
			SiteFacilitiesEvent();
		}
		if (v.getId() == R.id.relativeLayoutSelectNetwork) {
			doScrollFocuseonBottom();
			SelectNetworkEvent();
		}
		if (v.getId() == R.id.relativeLayoutSelectNetworkZone) {
			SelectNetworkZoneEvent();
		}
		if (v.getId() == R.id.imgClose) {
			AppConstant.CALLING_FROM = BASE_TAG;
			finish();
		}
		// Five views start the same search. The checks run in order: connectivity, then at least
		// one selected network, then the inputs of whichever mode is on. A missing input scrolls
		// to the top and opens the keyboard on that box instead of searching.
		if (v.getId() == R.id.linearLayoutSearch
				|| v.getId() == R.id.buttonLocationSearch
				|| v.getId() == R.id.buttonRouteSearch
				|| v.getId() == R.id.buttonFacilitiSearch
				|| v.getId() == R.id.buttonNetworkSearch) {
			if (objFunction.isNetworkAvailable()) {
				if (appState.getSelected_network_Status().contains(true)) {
					// NearLocationEvent and AlongRouteEvent each clear the other flag, so at most
					// one SearchByNetwork call happens per tap. If neither mode is on, the tap
					// does nothing here.
					if (AppConstant.is_near_location_checked) {
						if (editBoxLocation.getText().toString().length() > 0
								|| AppConstant.isCurrentLocationEnable) {
							SearchByNetwork();
						} else {
							doScrollFocuseonTop();
							doShowKeyboard(editBoxLocation);
						}
					}
					// The route search needs a To place plus either current location or a From
					// place. To is checked first, so when both boxes are empty the keyboard opens
					// on To.
					if (AppConstant.is_along_route_checked) {
						if (editBoxToLocation.getText().toString().length() > 0) {
							if (AppConstant.isCurrentLocationEnable || editBoxFromLocation.getText().toString().length() > 0) {
								SearchByNetwork();
							} else {
								doScrollFocuseonTop();
								doShowKeyboard(editBoxFromLocation);
							}
						} else {
							doScrollFocuseonTop();
							doShowKeyboard(editBoxToLocation);
						}
					}
				} else {
					isSelectNetworkChecked = false;
					SelectNetworkEvent();
					objFunction
							.ShowOk(getString(R.string.app_name),
									getResources()
											.getString(R.string.msg_card_selection));
				}
			} else {
				objFunction.ShowOk(getString(R.string.app_name),
						getResources()
								.getString(R.string.msg_internet_issue));
			}

		}
		if (v.getId() == R.id.linearLayoutNext) {
			onNext();
		}
		if (v.getId() == R.id.customeTextLabelExit) {
			ShowYesNo(getResources().getString(R.string.msg_exit));
		}
		// Each facility row flips its local flag, text colour and tick icon, then flips the
		// matching appState index and saves. Indices: Hour 1, Hgv 0, Gas 3, Adblue 2, Cart 4.
		if (v.getId() == R.id.relativeLayoutFacHour) {
			try {
				if (!misFaceHour) {
					misFaceHour = true;
					textViewHour.setTextColor(Color.WHITE);
					imgHour.setBackgroundResource(R.drawable.icon_tick_act);
				} else {
					misFaceHour = false;
					textViewHour.setTextColor(Color.GRAY);
					imgHour.setBackgroundResource(R.drawable.icon_tick_default);
				}
				// The local flag and the stored flag are toggled separately, so they only stay in
				// step if they started out equal.
				appState.setSelected_facilities_Status(1,
						!appState.getSelected_facilities_Status().get(1));
				SaveSelections();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick  relativeLayoutFacHour " + e);
			}
		} else if (v.getId() == R.id.relativeLayoutFacHgv) {
			try {
				if (!misFacHgv) {
					misFacHgv = true;
					textViewHgv.setTextColor(Color.WHITE);
					imgHgv.setBackgroundResource(R.drawable.icon_tick_act);
				} else {
					misFacHgv = false;
					textViewHgv.setTextColor(Color.GRAY);
					imgHgv.setBackgroundResource(R.drawable.icon_tick_default);
				}
				appState.setSelected_facilities_Status(0,
						!appState.getSelected_facilities_Status().get(0));
				SaveSelections();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick  relativeLayoutFacHgv " + e);
			}
		} else if (v.getId() == R.id.relativeLayoutFacGas) {
			try {
				if (!misFacGas) {
					misFacGas = true;
					textViewGas.setTextColor(Color.WHITE);
					imgGas.setBackgroundResource(R.drawable.icon_tick_act);
				} else {
					misFacGas = false;
					textViewGas.setTextColor(Color.GRAY);
					imgGas.setBackgroundResource(R.drawable.icon_tick_default);
				}
				appState.setSelected_facilities_Status(3, !appState
						.getSelected_facilities_Status().get(3));
				SaveSelections();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick  relativeLayoutFacGas " + e);
			}
		} else if (v.getId() == R.id.relativeLayoutFacAdblue) {
			try {
				if (!misFacAdblue) {
					misFacAdblue = true;
					textViewAdblue.setTextColor(Color.WHITE);
					imgAdblue.setBackgroundResource(R.drawable.icon_tick_act);
				} else {
					misFacAdblue = false;
					textViewAdblue.setTextColor(Color.GRAY);
					imgAdblue.setBackgroundResource(R.drawable.icon_tick_default);
				}
				appState.setSelected_facilities_Status(2, !appState
						.getSelected_facilities_Status().get(2));
				SaveSelections();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick  relativeLayoutFacAdblue " + e);
			}
		} else if (v.getId() == R.id.relativeLayoutFacCart) {
			try {
				if (!misFacShop) {
					misFacShop = true;
					textViewCart.setTextColor(Color.WHITE);
					imgCart.setBackgroundResource(R.drawable.icon_tick_act);
				} else {
					misFacShop = false;
					textViewCart.setTextColor(Color.GRAY);
					imgCart.setBackgroundResource(R.drawable.icon_tick_default);
				}
				appState.setSelected_facilities_Status(4,
						!appState.getSelected_facilities_Status().get(4));
				SaveSelections();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick relativeLayoutFacCart " + e);
			}
		} else if (v.getId() == R.id.buttonNetworkselectall) {
			// Errors from flipping and saving all network flags are only logged.
			try {
				SelectDeSelectTask();
			} catch (Exception e) {
				Log.e(AppConstant.LOG_TAG, "onClick  buttonNetworkselectall " + e);
			}
		}
	}

	/**
	 * Toggles near-location mode and always clears route mode. Turning it off only clears the
	 * flags and leaves the section and tick as they were. Turning it on shows the near fields,
	 * hides the route fields and swaps the two tick icons.
	 */
	private void NearLocationEvent() {
		try {
			if (AppConstant.is_near_location_checked) {
				AppConstant.is_near_location_checked = false;
				AppConstant.is_along_route_checked = false;
			} else {
				AppConstant.is_near_location_checked = true;
				AppConstant.is_along_route_checked = false;
				linearLayoutNearLocData.setVisibility(View.VISIBLE);
				imgNearLocTick
						.setBackgroundResource(R.drawable.icon_tick_act);
				linearLayoutAlongRouteData.setVisibility(View.GONE);
				imgAlongRouteTick
						.setBackgroundResource(R.drawable.icon_tick_default);
				linearLayoutLocLine.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on NearLocationEvent " + e);
		}
	}

	/**
	 * Mirror of NearLocationEvent for route mode. The requestFocus on the From box comes first and
	 * fires its focus listener, so the form scrolls to the From and To fields in both toggle
	 * directions.
	 */
	private void AlongRouteEvent() {
		try {
			editBoxFromLocation.requestFocus();
			if (AppConstant.is_along_route_checked) {
				AppConstant.is_along_route_checked = false;
				AppConstant.is_near_location_checked = false;
			} else {
				AppConstant.is_along_route_checked = true;
				AppConstant.is_near_location_checked = false;
				linearLayoutNearLocData.setVisibility(View.GONE);
				imgNearLocTick
						.setBackgroundResource(R.drawable.icon_tick_default);
				linearLayoutAlongRouteData.setVisibility(View.VISIBLE);
				imgAlongRouteTick
						.setBackgroundResource(R.drawable.icon_tick_act);
				linearLayoutLocLine.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on AlongRouteEvent " + e);
		}
	}

	/**
	 * The facilities, networks and zones panels act as an accordion. Opening one here closes the
	 * other two and resets their arrows, so at most one panel is expanded; closing affects only
	 * this panel.
	 */
	private void SiteFacilitiesEvent() {
		try {
			if(isSiteFacilitiesChecked){
				isSiteFacilitiesChecked = false;
				linearLayoutFacilitieData.setVisibility(View.GONE);
				imgSiteFacilities.setBackgroundResource(R.drawable.icon_white_arrow_down);
			} else {
				isSelectNetworkZoneChecked = false;
				imgSelectNetworkZone.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetworkZone.setVisibility(View.GONE);
				isSelectNetworkChecked = false;
				imgSelectNetwork.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetwork.setVisibility(View.GONE);
				doScrollFocuseonBottom();
				isSiteFacilitiesChecked = true;
				linearLayoutFacilitieData.setVisibility(View.VISIBLE);
				imgSiteFacilities.setBackgroundResource(R.drawable.icon_white_arrow_up);
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on SiteFacilitiesEvent " + e);
		}
	}

	/**
	 * Same accordion rule for the network list. A caller that must show the list sets
	 * isSelectNetworkChecked to false first, because a call made while the list is open closes it.
	 */
	private void SelectNetworkEvent() {
		try {
			if(isSelectNetworkChecked){
				isSelectNetworkChecked = false;
				imgSelectNetwork.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetwork.setVisibility(View.GONE);
			} else {
				isSiteFacilitiesChecked=false;
				linearLayoutFacilitieData.setVisibility(View.GONE);
				imgSiteFacilities.setBackgroundResource(R.drawable.icon_white_arrow_down);
				isSelectNetworkZoneChecked = false;
				imgSelectNetworkZone.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetworkZone.setVisibility(View.GONE);
				doScrollFocuseonBottom();
				isSelectNetworkChecked = true;
				imgSelectNetwork.setBackgroundResource(R.drawable.icon_white_arrow_up);
				linearLayoutListNetwork.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on SelectNetworkEvent " + e);
		}
	}

	/**
	 * Same accordion rule for the zone list; opening it collapses the facilities and network
	 * panels and scrolls to the bottom.
	 */
	private void SelectNetworkZoneEvent() {
		try {
			if(isSelectNetworkZoneChecked){
				isSelectNetworkZoneChecked = false;
				imgSelectNetworkZone.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetworkZone.setVisibility(View.GONE);
			} else {
				isSelectNetworkChecked = false;
				imgSelectNetwork.setBackgroundResource(R.drawable.icon_white_arrow_down);
				linearLayoutListNetwork.setVisibility(View.GONE);
				isSiteFacilitiesChecked=false;
				linearLayoutFacilitieData.setVisibility(View.GONE);
				imgSiteFacilities.setBackgroundResource(R.drawable.icon_white_arrow_down);
				doScrollFocuseonBottom();
				isSelectNetworkZoneChecked = true;
				imgSelectNetworkZone.setBackgroundResource(R.drawable.icon_white_arrow_up);
				linearLayoutListNetworkZone.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on SelectNetworkZoneEvent " + e);
		}
	}

	/**
	 * Required by the implemented interface. In this class no view is given the activity as its
	 * checked-change listener; the two check boxes get their own anonymous listeners in
	 * InitControl.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * setFooterControl runs before InitControl. Any exception during setup is logged, and
	 * AppFunction.ClearAllList is then called.
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();
			setFooterControl();
			InitControl();
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on onResume " + e);
			objFunction.ClearAllList();
		}
	}

	/*Save Preferences*/
	public void SaveSelections() {
		// Stores each selection list as its List.toString text, for example "[true, false, true]",
		// which is the exact form LoadSelections parses. commit writes synchronously, so a
		// LoadSelections call right after sees the new values.
		SharedPreferences.Editor prefEditor = sharedpreferences.edit();
		prefEditor.putString("network_status", appState.getSelected_network_Status().toString().trim());
		prefEditor.putString("facilities_status", appState.getSelected_facilities_Status().toString().trim());
		prefEditor.putString("networkzone_status", appState.getSelected_networkZone_Status().toString().trim());
		prefEditor.commit();
	}

	/**
	 * Load Preferences
	 */
	public void LoadSelections() {
		// Rebuilds appState's flags and id lists from the three saved strings. Example: "[true,
		// false, true]" splits into "[true", " false", " true]", and stripping brackets and spaces
		// gives true, false, true, so positions 0 and 2 add their ids. For the flag, a piece
		// counts as selected unless it reads "false", but only an exact "true" adds an id. Any
		// exception is logged and the later sections are skipped.
		try {
			String savedItems;
			if (sharedpreferences.contains("network_status")) {
				savedItems = sharedpreferences.getString("network_status", "");
				selectedNetworkId.clear();
				selectedNetworkName.clear();
				selectedNetworkStatus.clear();
				selectedNetworkStatus.addAll(Arrays.asList(savedItems.trim().split(",")));
				for (int i = 0; i < selectedNetworkStatus.size() && i < appState.getCardTypes().size(); i++) {
					appState.setSelected_network_Status(i,!selectedNetworkStatus.get(i).replace("[", "").replace("]","").trim().equalsIgnoreCase("false"));
					if (selectedNetworkStatus
							.get(i)
							.replace("[", "")
							.replace("]", "")
							.trim()
							.equalsIgnoreCase("true")) {
						// Position i in the saved list must line up with position i in
						// getCardTypes(). Saved entries past the card types are not read.
						selectedNetworkId.add(appState.getCardTypes().get(i).getId());
						selectedNetworkName.add(appState.getCardTypes().get(i).getName());
						// Positions are stored as strings so the network-click handler can compare
						// them with String.valueOf(pos).
						mFlagStatus.put(appState.getCardTypes().get(i).getName(), String.valueOf(i));
						// The appState id list is only set when at least one saved entry reads
						// "true".
						appState.setSelected_network_id(selectedNetworkId);
					}
				}
			}

			if (sharedpreferences.contains("facilities_status")) {
				savedItems = sharedpreferences.getString("facilities_status", "");
				selectedFacilitiesId.clear();
				selectedFacilitiesStatus.clear();
				selectedFacilitiesStatus.addAll(Arrays.asList(savedItems.trim().split(",")));
				// This loop is bounded only by the saved count, so every "true" position must
				// exist in appState.getFacilities(). Otherwise get(i) throws, the catch logs it
				// and the zone section is not read.
				for (int i = 0; i < selectedFacilitiesStatus.size(); i++) {
					appState.setSelected_facilities_Status(i,!selectedFacilitiesStatus.get(i).replace("[", "").replace("]", "").trim().equalsIgnoreCase("false"));
					if (selectedFacilitiesStatus
							.get(i)
							.replace("[", "")
							.replace("]", "")
							.trim()
							.equalsIgnoreCase("true")) {
						selectedFacilitiesId.add(appState.getFacilities().get(i).getId());
						appState.setSelected_facilities_id(selectedFacilitiesId);
					}
				}
			}

			if (sharedpreferences.contains("networkzone_status")) {
				savedItems = sharedpreferences.getString("networkzone_status", "");
				selectedNetworkZoneId.clear();
				selectedNetworkZoneStatus.clear();
				selectedNetworkZoneStatus.addAll(Arrays.asList(savedItems.trim().split(",")));
				// Same parsing for zones. Each "true" position indexes into
				// appState.getNetworkZone() for its id.
				for (int i = 0; i < selectedNetworkZoneStatus.size(); i++) {
					appState.setSelected_networkZone_Status(i,!selectedNetworkZoneStatus.get(i).replace("[", "").replace("]", "").trim().equalsIgnoreCase("false"));
					if (selectedNetworkZoneStatus
							.get(i)
							.replace("[", "")
							.replace("]", "")
							.trim()
							.equalsIgnoreCase("true")) {
						selectedNetworkZoneId.add(appState.getNetworkZone().get(i).getId());
						appState.setSelectedNetworkZoneId(selectedNetworkZoneId);
					}
				}
			}
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "LoadSelections " + e);
		}
	}

	/**
	 * Shared entry point for both modes, called after onClick has checked the inputs. Near mode
	 * ends in CallNearlocationTKSSite, and route mode ends in one of the two route methods.
	 */
	private void SearchByNetwork() {

		// One mode must be on; otherwise an alert explains this and no request is sent.
		if (AppConstant.is_near_location_checked || AppConstant.is_along_route_checked) {

		} else {
			objFunction.ShowOk(
					getResources().getString(R.string.msg_show_ok_title),
					getResources().getString(R.string.msg_either_check));
			return;
		}
		try {
			if (AppConstant.is_near_location_checked) {
				// With current location on, the typed text is dropped and the box emptied, so the
				// empty-text branch below searches from the device position.
				if (AppConstant.isCurrentLocationEnable) {
					AppConstant.User_Providaded_Search = "";
					editBoxLocation.setText("");
				} else {
					AppConstant.User_Providaded_Search = editBoxLocation
							.getText().toString().trim();
				}
				doHideboard(editBoxLocation);

				// An empty search text means current location: DE_LAT and DE_LONG take the device
				// coordinates, and the site search goes out without geocoding.
				if (AppConstant.User_Providaded_Search.length() == 0) {
					AppConstant.User_Providaded_Search = "";
					AppConstant.isUserProvidLocationEnable = false;
					AppConstant.isCurrentLocationEnable = true;
					AppConstant.DE_LAT = appState.getCurrent_Latitude();
					AppConstant.DE_LONG = appState.getCurrent_Longitude();
					CallNearlocationTKSSite(AppConstant.DE_LAT.floatValue(),
							AppConstant.DE_LONG.floatValue());
				} else {
					AppConstant.isUserProvidLocationEnable = true;
					AppConstant.isCurrentLocationEnable = false;
					// " united kingdom" is added to the address, after a space, so that the
					// geocoding lookup is limited to the UK. The text is URL-encoded as UTF-8.
					String geocodeURL = AppConstant.URL_GOOGLE_GEOCODE
							+ URLEncoder.encode(
									AppConstant.User_Providaded_Search
											+ " united kingdom", "utf-8");
					// progress(dialog) lets AQuery show the loading dialog while the request runs
					// and dismiss it when the reply arrives.
					objFunction.ProgressDialog(getResources().getString(
							R.string.msg_loading));
					obj_Query
							.progress(objFunction.dialog)
							.ajax(geocodeURL,
									JSONObject.class,
									new AjaxCallback<JSONObject>() {
										public void callback(String url,
												JSONObject json, AjaxStatus status) {
											if (json != null) {
												// After GetLatLong handles the reply, IS_SUCCESS
												// decides the path. When set, DE_LAT/DE_LONG go to
												// the site search; otherwise the no-results alert
												// shows and nothing more is sent.
												objFunction.GetLatLong(json
														.toString());
												if (!AppConstant.IS_SUCCESS) {
													objFunction.ShowOk(getResources().getString(R.string.msg_show_ok_title),
															getResources().getString(R.string.msg_result_not_found));
													return;
												}
												CallNearlocationTKSSite(
														AppConstant.DE_LAT.floatValue(),
														AppConstant.DE_LONG.floatValue());
											} else {
												// A null JSON means the request or its parsing
												// failed, and AQuery's status message is shown.
												objFunction
														.ShowOk(getResources()
																.getString(
																		R.string.msg_show_ok_title),
																status.getMessage());
											}
										}
									});
				}
			} else if (AppConstant.is_along_route_checked) {

				// Route mode: with current location on, only the To place is geocoded
				// (doAlongRouteCallonlyTOlocation); otherwise both the From and To places are
				// geocoded (doAlongRouteCall).
				doHideboard(editBoxFromLocation);

				if (AppConstant.isCurrentLocationEnable) {
					AppConstant.User_Providaded_Search = "";
					editBoxFromLocation.setText("");
				} else {
					AppConstant.User_Providaded_Search = editBoxFromLocation
							.getText().toString().trim();
				}
				if (AppConstant.User_Providaded_Search.length() == 0) {
					AppConstant.User_Providaded_Search = "";
					AppConstant.isUserProvidLocationEnable = false;
					AppConstant.isCurrentLocationEnable = true;
					AppConstant.DE_LAT = appState.getCurrent_Latitude();
					AppConstant.DE_LONG = appState.getCurrent_Longitude();
					doAlongRouteCallonlyTOlocation();
				} else {
					doAlongRouteCall();
				}
			}
		} catch (Exception e) {
			// A failure here is logged and AlertMsg is set, but this method shows no alert.
			Log.e(AppConstant.LOG_TAG, "on SearchByNetwork " + e);
			objFunction.AlertMsg = getResources().getString(
					R.string.msg_internet_issue);
		}
	}

	/**
	 * Switches the footer to the same layout InitControl uses for "start_full_netowrk", and also
	 * shows the network selector row. The traffic and list items are shown but disabled and
	 * greyed.
	 */
	private void ChangeFooterAfterNext() {
		try {
			linearLayoutExceptNetwork.setVisibility(View.VISIBLE);
			relativeLayoutSelectNetwork.setVisibility(View.VISIBLE);
			linearLayoutNext.setVisibility(View.GONE);
			linearLayoutSearchMenu.setVisibility(View.GONE);
			linearLayoutSearch.setVisibility(View.VISIBLE);
			linearLayoutViewTraffic.setVisibility(View.VISIBLE);
			linearLayoutListStation.setVisibility(View.VISIBLE);
			linearLayoutViewTraffic.setEnabled(false);
			linearLayoutListStation.setEnabled(false);
			linearLayoutSearch.setBackgroundColor(getResources().getColor(
					R.color.blue_bg));
			txtViewTraffic.setTextColor(Color.DKGRAY);
			txtListStation.setTextColor(Color.DKGRAY);
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on SearchByNetwork " + e);
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back leaves this screen open and only records
		// "HomeMapActivity" in CALLING_FROM. The screen closes through the close icon, the Exit
		// dialog or a successful search.
		AppConstant.CALLING_FROM = "HomeMapActivity";
	}

	/**
	 * Sets a list's height to the total of all its rows so it fits inside the ScrollView fully
	 * expanded. Each row is built and measured through the adapter, passing back the previous row
	 * view. Example: three 48 px rows with 1 px dividers give 144 + 20 + 1 × 2 = 166 px. With no
	 * rows, the height is 20 minus one divider height.
	 */
	private static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			// The width spec uses UNSPECIFIED mode with the list's current width, which is 0
			// before the list has been laid out.
			int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
					MeasureSpec.UNSPECIFIED);
			int totalHeight = 0;
			View view = null;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				view = listAdapter.getView(i, view, listView);
				if (i == 0) {
					view.setLayoutParams(new ViewGroup.LayoutParams(
							desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds 20 px on top of the rows and dividers; n rows have n − 1 dividers between them.
			params.height = totalHeight + 20
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			listView.requestLayout();
		}

	}

	/**
	 * Yes clears AppFunction's lists and finishes this activity, plus the map screen held in
	 * HomeMapActivity.Mapactivity when that reference is set. No only closes the dialog.
	 */
	public void ShowYesNo(String msg) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("e-route");
		adb.setMessage(msg);
		adb.setNegativeButton(getString(R.string.msg_no),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		adb.setPositiveButton(getString(R.string.msg_yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						objFunction.ClearAllList();
						finish();
						if (HomeMapActivity.Mapactivity != null) {
							HomeMapActivity.Mapactivity.finish();
						}
					}
				});
		adb.show();
	}

	/**
	 * Sends the near-location search for the given point. LoadSelections runs first so appState's
	 * id lists match the latest saved taps. The coordinates arrive as floats, which keep about
	 * seven significant digits.
	 */
	private void CallNearlocationTKSSite(Float search_lat, Float search_lon) {

		try {
			LoadSelections();
			String apiUrl = AppConstant.URL_LOCATION_SEARCH;
			apiUrl += "?";
			// The search radius is fixed at 40 with the unit "km".
			apiUrl += AppConstant.KEY_DISTANCE + "=" + "40";
			apiUrl += "&";
			apiUrl += AppConstant.KEY_UNITES + "=" + "km";
			apiUrl += "&";
			apiUrl += AppConstant.KEY_SEARCH_LAT + "=" + search_lat;
			apiUrl += "&";
			apiUrl += AppConstant.KEY_SEARCH_LONG + "=" + search_lon;
			apiUrl += "&";
			// The id list's text is stripped of its brackets, so ids [12, 7] go out as "12, 7"
			// with the space kept. An empty list sends an empty value.
			apiUrl += AppConstant.KEY_CARDTYPE
					+ "="
					+ appState.getSelected_network_id().toString().trim()
							.replace("[", "").replace("]", "");
			apiUrl += "&";
			apiUrl += AppConstant.KEY_FACILITIES
					+ "="
					+ appState.getSelected_facilities_id().toString().trim()
							.replace("[", "").replace("]", "");
			apiUrl += "&";
			apiUrl += AppConstant.KEY_NETWORKS
					+ "="
					+ appState.getSelectedNetworkZoneId().toString().trim()
							.replace("[", "").replace("]", "");
			apiUrl += "&";
			// The device position is always sent as well, as latitude, comma and space, then
			// longitude, whatever point is searched.
			apiUrl += AppConstant.KEY_CURRENT_PHONE_LOCATION + "="
					+ appState.getCurrent_Latitude() + ", "
					+ appState.getCurrent_Longitude();

			Log.v(AppConstant.LOG_TAG, "Call_Near_a_location_TKS_Site " + apiUrl);
			objFunction.ProgressDialog(getResources().getString(
					R.string.msg_loading));

			obj_Query.progress(objFunction.dialog).ajax(apiUrl,
					JSONObject.class, new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject json,
											 AjaxStatus status) {
							// ResponseSearch receives the reply text and appState. If IS_SUCCESS
							// is set afterwards, CALLING_FROM is set and this screen finishes;
							// otherwise the no-results alert shows.
							if (json != null) {
								Log.v("log_tag", "Call_Near_a_location_TKS_Site json " + json);
								objFunction.ResponseSearch(json.toString(),
										appState);
								if (AppConstant.IS_SUCCESS) {
									AppConstant.CALLING_FROM = SEARCH_TAG;
									finish();
								} else {
									objFunction.ShowOk(
											getResources().getString(
													R.string.msg_show_ok_title),
											getResources().getString(
													R.string.msg_result_not_found));
								}
							} else {
								// A null reply shows the app name followed by the
								// connection-problem message.
								objFunction.ShowOk(
										getResources().getString(
												R.string.msg_show_ok_title),
										getString(R.string.app_name)
												+ " "
												+ getString(R.string.msg_internet_issue));
							}
						}
					});

		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "on CallNearlocationTKSSite " + e);
		}
	}

	/**
	 * Marks every card type selected; callers then save, reload and refresh the list.
	 */
	private void DoSelectAll() {
		for (int i = 0; i < appState.getCardTypes().size(); i++) {
			appState.setSelected_network_Status(i, true);
		}
		Adapter.notifyDataSetChanged();
	}

	private void DoDeSelectAll() {

		for (int i = 0; i < appState.getCardTypes().size(); i++) {
			appState.setSelected_network_Status(i, false);
		}
		Adapter.notifyDataSetChanged();
	}

	/**
	 * Alternates select-all and deselect-all on each press and swaps the button image to the next
	 * action. Each branch saves and reloads so the id lists match the new flags.
	 */
	private void SelectDeSelectTask() {
		if (misSelectAll == 0) {
			misSelectAll = 1;
			DoSelectAll();
			SaveSelections();
			LoadSelections();
			buttonNetworkselectall
					.setBackgroundResource(R.drawable.btn_deselect_all);
			Adapter.notifyDataSetChanged();
		} else {
			misSelectAll = 0;
			DoDeSelectAll();
			SaveSelections();
			LoadSelections();
			buttonNetworkselectall.setBackgroundResource(R.drawable.btn_select_all);
			Adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posted through a Handler on the calling UI thread so it runs after the current work. It
	 * animates scrollY over 1.5 s to the ScrollView's bottom coordinate within its parent.
	 */
	private void doScrollFocuseonBottom() {
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int scrollTo = scrollViewLayout.getBottom();
				ObjectAnimator animator = ObjectAnimator.ofInt(scrollViewLayout,
						"scrollY", scrollTo);
				animator.setDuration(1500);
				animator.start();
				Log.v(AppConstant.LOG_TAG, "doScrollFocuseonBottom ");
			}
		});
	}

	/**
	 * Animates scrollY to the ScrollView's top coordinate within its parent, which is 0 when the
	 * ScrollView sits at the top of its parent.
	 */
	private void doScrollFocuseonTop() {
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {

				int scrollTo = scrollViewLayout.getTop();
				ObjectAnimator animator = ObjectAnimator.ofInt(scrollViewLayout,
						"scrollY", scrollTo);
				animator.setDuration(1500);
				animator.start();
				Log.v(AppConstant.LOG_TAG, "doScrollFocuseonTop ");
			}
		});
	}

	/**
	 * Scrolls to the sum of the heights measured in InitControl. If it runs before those
	 * measurements, the target is 0 or a partial sum.
	 */
	private void doScrollFocuseonToFrom() {
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				int scrollTo = mRequireHeightForTOFrom;
				ObjectAnimator animator = ObjectAnimator.ofInt(scrollViewLayout,
						"scrollY", scrollTo);
				Log.v(AppConstant.LOG_TAG, "mRequireHeightForTOFrom "
						+ mRequireHeightForTOFrom);
				animator.setDuration(1500);
				animator.start();
			}
		});
	}

	/**
	 * toggleSoftInputFromWindow toggles the keyboard, so a keyboard already shown for this window
	 * would be hidden rather than shown.
	 */
	public void doShowKeyboard(EditText edt) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInputFromWindow(
				edt.getApplicationWindowToken(),
				InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Hides the soft keyboard for the window that holds the given box.
	 */
	public void doHideboard(EditText edt) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);

	}

	/**
	 * Geocodes the From place, then the To place inside the first callback, then sends the route
	 * search from inside the second. Each step starts only after the previous one succeeds, and
	 * any failure shows the no-results alert and stops. GetLatLong handles the From reply and
	 * GetLatLong2 the To reply.
	 */
	private void doAlongRouteCall() {
		try {
			AppConstant.isUserProvidLocationEnable = true;
			AppConstant.isCurrentLocationEnable = false;
			String geocode_from_URL = AppConstant.URL_GOOGLE_GEOCODE
					+ URLEncoder.encode(editBoxFromLocation.getText()
							.toString().trim()
							+ " united kingdom", "utf-8");

			// Built now and declared final so the nested callback can capture it.
			final String geocode_to_URL = AppConstant.URL_GOOGLE_GEOCODE
					+ URLEncoder.encode(editBoxToLocation.getText().toString()
							.trim()
							+ " united kingdom", "utf-8");
			objFunction.ProgressDialog(getResources().getString(R.string.msg_loading));

			// The same loading dialog is passed to all three chained requests.
			obj_Query.progress(objFunction.dialog).ajax(geocode_from_URL,
							JSONObject.class, new AjaxCallback<JSONObject>() {
								@Override
								public void callback(String url, JSONObject json,
													AjaxStatus status) {
									if (json != null) {
										objFunction.GetLatLong(json.toString());
										if (!AppConstant.IS_SUCCESS) {
											objFunction.ShowOk(getResources().getString(R.string.msg_show_ok_title),
													getResources().getString(R.string.msg_result_not_found));
											return;
										}
										obj_Query.progress(objFunction.dialog)
												.ajax(geocode_to_URL,
														JSONObject.class,
														new AjaxCallback<JSONObject>() {
															@Override
															public void callback(
																	String url,
																	JSONObject json,
																	AjaxStatus status) {
																if (json != null) {
																	objFunction
																			.GetLatLong2(json
																					.toString());
																	if (!AppConstant.IS_SUCCESS) {
																		objFunction.ShowOk(getResources().getString(R.string.msg_show_ok_title),
																				getResources().getString(R.string.msg_result_not_found));
																		return;
																	}
																	LoadSelections();
																	String TksUrl = AppConstant.URL_ROUTE_SEARCH;
																	TksUrl += "?";
																	TksUrl += AppConstant.KEY_DISTANCE
																			+ "="
																			+ "40";
																	TksUrl += "&";
																	TksUrl += AppConstant.KEY_UNITES
																			+ "="
																			+ "km";
																	TksUrl += "&";
																	// When reached from SearchByNetwork,
																	// User_Providaded_Search holds the From text, so the
																	// else branch is used. The locations become
																	// DE_LAT_from,DE_LONG_from then ":" then
																	// DE_LAT,DE_LONG, for example "51.5,-0.1:52.4,-1.9".
																	if (AppConstant.User_Providaded_Search
																			.length() == 0) {
																		TksUrl += AppConstant.KEY_LOCATIONS
																				+ "="
																				+ AppConstant.DE_LAT_from
																				+ ","
																				+ AppConstant.DE_LONG_from
																				+ ":"
																				+ appState.getCurrent_Latitude()
																				+ ","
																				+ appState.getCurrent_Longitude();
																		TksUrl += "&";
																	} else {
																		TksUrl += AppConstant.KEY_LOCATIONS
																				+ "="
																				+ AppConstant.DE_LAT_from
																				+ ","
																				+ AppConstant.DE_LONG_from
																				+ ":"
																				+ AppConstant.DE_LAT
																				+ ","
																				+ AppConstant.DE_LONG;
																		TksUrl += "&";
																	}

																	// Card type, facility and zone ids follow the same
																	// pattern as in CallNearlocationTKSSite, with
																	// brackets stripped from each list's text.
																	TksUrl += AppConstant.KEY_CARDTYPE
																			+ "="
																			+ appState.getSelected_network_id()
																					.toString()
																					.trim()
																					.replace(
																							"[",
																							"")
																					.replace(
																							"]",
																							"");
																	TksUrl += "&";
																	TksUrl += AppConstant.KEY_FACILITIES
																			+ "="
																			+ appState.getSelected_facilities_id()
																					.toString()
																					.trim()
																					.replace(
																							"[",
																							"")
																					.replace(
																							"]",
																							"");
																	TksUrl += "&";
																	TksUrl += AppConstant.KEY_NETWORKS
																			+ "="
																			+ appState.getSelectedNetworkZoneId()
																					.toString()
																					.trim()
																					.replace(
																							"[",
																							"")
																					.replace(
																							"]",
																							"");
																	TksUrl += "&";
																	TksUrl += AppConstant.KEY_CURRENT_PHONE_LOCATION
																			+ "="
																			+ appState.getCurrent_Latitude()
																			+ ", "
																			+ appState.getCurrent_Longitude();

																	obj_Query
																			.progress(
																					objFunction.dialog)
																			.ajax(TksUrl,
																					JSONObject.class,
																					new AjaxCallback<JSONObject>() {
																						@Override
																						public void callback(
																								String url,
																								JSONObject json,
																								AjaxStatus status) {
																							// Same ending as the near search: success finishes
																							// the screen, and anything else, including a null
																							// reply, shows the no-results alert.
																							if (json != null) {
																								objFunction
																										.ResponseSearch(
																												json.toString(),
																												appState);
																								if (AppConstant.IS_SUCCESS) {
																									AppConstant.CALLING_FROM = SEARCH_TAG;
																									finish();
																								} else {
																									objFunction
																											.ShowOk(getResources()
																													.getString(
																															R.string.msg_show_ok_title),
																													getResources()
																															.getString(
																																	R.string.msg_result_not_found));
																								}
																							} else {
																								objFunction
																										.ShowOk(getResources()
																												.getString(
																														R.string.msg_show_ok_title),
																												getResources()
																														.getString(
																																R.string.msg_result_not_found));

																							}
																						}
																					});
																}

															}
														});
									} else {
										objFunction
												.ShowOk(getResources()
														.getString(
																R.string.msg_show_ok_title),
														getResources()
																.getString(
																		R.string.msg_result_not_found));
									}
								}
							});
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "" + e);
		}
	}

	/**
	 * Route search that starts from the device position. Only the To place is geocoded, with
	 * GetLatLong2, before the route request is sent.
	 */
	private void doAlongRouteCallonlyTOlocation() {
		try {
			AppConstant.isUserProvidLocationEnable = false;
			AppConstant.isCurrentLocationEnable = true;

			String geocode_to_URL = AppConstant.URL_GOOGLE_GEOCODE
					+ URLEncoder.encode(editBoxToLocation.getText().toString()
							.trim()
							+ " united kingdom", "utf-8");
			objFunction.ProgressDialog(getResources().getString(
					R.string.msg_loading));

			obj_Query.progress(objFunction.dialog).ajax(geocode_to_URL,
							JSONObject.class, new AjaxCallback<JSONObject>() {
										public void callback(String url,
												JSONObject json, AjaxStatus status) {
											if (json != null) {
												objFunction.GetLatLong2(json
														.toString());
												if (!AppConstant.IS_SUCCESS) {
													objFunction.ShowOk(getResources().getString(R.string.msg_show_ok_title),
															getResources().getString(R.string.msg_result_not_found));
													return;
												}
												LoadSelections();
												String TksUrl = AppConstant.URL_ROUTE_SEARCH;
												TksUrl += "?";
												TksUrl += AppConstant.KEY_DISTANCE
														+ "=" + "40";
												TksUrl += "&";
												TksUrl += AppConstant.KEY_UNITES
														+ "=" + "km";
												TksUrl += "&";
												// Reached with User_Providaded_Search empty, so the
												// first branch is used: DE_LAT_from,DE_LONG_from,
												// then ":", then the device coordinates from
												// appState. Ticking the route check box sets
												// DE_LAT_from/DE_LONG_from to the device position
												// through isCurrentLoctionCheck("along").
												if (AppConstant.User_Providaded_Search
														.length() == 0) {
													TksUrl += AppConstant.KEY_LOCATIONS
															+ "="
															+ AppConstant.DE_LAT_from
															+ ","
															+ AppConstant.DE_LONG_from
															+ ":"
															+ appState.getCurrent_Latitude()
															+ ","
															+ appState.getCurrent_Longitude();
													TksUrl += "&";
												} else {
													TksUrl += AppConstant.KEY_LOCATIONS
															+ "="
															+ AppConstant.DE_LAT_from
															+ ","
															+ AppConstant.DE_LONG_from
															+ ":"
															+ AppConstant.DE_LAT
															+ ","
															+ AppConstant.DE_LONG;
													TksUrl += "&";
												}

												TksUrl += AppConstant.KEY_CARDTYPE
														+ "="
														+ appState.getSelected_network_id()
																.toString()
																.trim()
																.replace("[",
																		"")
																.replace("]",
																		"");
												TksUrl += "&";
												TksUrl += AppConstant.KEY_FACILITIES
														+ "="
														+ appState.getSelected_facilities_id()
																.toString()
																.trim()
																.replace("[",
																		"")
																.replace("]",
																		"");
												TksUrl += "&";
												TksUrl += AppConstant.KEY_NETWORKS
														+ "="
														+ appState.getSelectedNetworkZoneId()
																.toString()
																.trim()
																.replace("[",
																		"")
																.replace("]",
																		"");
												TksUrl += "&";
												TksUrl += AppConstant.KEY_CURRENT_PHONE_LOCATION
														+ "="
														+ appState.getCurrent_Latitude()
														+ ", "
														+ appState.getCurrent_Longitude();

												obj_Query
														.progress(
																objFunction.dialog)
														.ajax(TksUrl,
																JSONObject.class,
																new AjaxCallback<JSONObject>() {
																	@Override
																	public void callback(
																			String url,
																			JSONObject json,
																			AjaxStatus status) {
																		// A successful reply finishes the screen; a failed
																		// or null reply shows the no-results alert.
																		if (json != null) {
																			objFunction
                                                                                        .ResponseSearch(
                                                                                                json.toString(),
                                                                                                appState);
																			if (AppConstant.IS_SUCCESS) {
																				AppConstant.CALLING_FROM = SEARCH_TAG;
																				finish();
																			} else {
																				objFunction
                                                                                        .ShowOk(getResources()
                                                                                                        .getString(
                                                                                                                R.string.msg_show_ok_title),
                                                                                                getResources()
                                                                                                        .getString(
                                                                                                                R.string.msg_result_not_found));
																			}
																		} else {
																			objFunction
                                                                                    .ShowOk(getResources()
                                                                                                    .getString(
                                                                                                            R.string.msg_show_ok_title),
                                                                                            getResources()
                                                                                                    .getString(
                                                                                                            R.string.msg_result_not_found));

																		}
																	}
																});

											} else {
												objFunction
														.ShowOk(
																getResources()
																		.getString(
																				R.string.msg_show_ok_title),
																getResources()
																		.getString(
																				R.string.msg_result_not_found));
											}
										}
									});
		} catch (Exception e) {
			Log.e(AppConstant.LOG_TAG, "" + e);
		}

	}

	/*Switch the near or along-route search to the current location*/
	private void isCurrentLoctionCheck(String mType) {
		// "near" fills DE_LAT/DE_LONG and "along" fills DE_LAT_from/DE_LONG_from from the device
		// position. Either way the matching box is emptied and disabled and the stored search text
		// is cleared; any other mType changes nothing.
		if (mType.equalsIgnoreCase("near")) {
			AppConstant.isCurrentLocationEnable = true;
			AppConstant.DE_LAT = appState.getCurrent_Latitude();
			AppConstant.DE_LONG = appState.getCurrent_Longitude();
			editBoxLocation.setText("");
			editBoxLocation.setEnabled(false);
			AppConstant.User_Providaded_Search = "";
		} else if (mType.equalsIgnoreCase("along")) {
			AppConstant.isCurrentLocationEnable = true;
			AppConstant.DE_LAT_from = appState.getCurrent_Latitude();
			AppConstant.DE_LONG_from = appState.getCurrent_Longitude();
			editBoxFromLocation.setText("");
			editBoxFromLocation.setEnabled(false);
			AppConstant.User_Providaded_Search = "";
		}

	}
}
