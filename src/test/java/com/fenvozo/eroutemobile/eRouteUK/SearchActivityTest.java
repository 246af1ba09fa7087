/*
 * Drives SearchActivity through AppTestCase's helpers against the site-finder server that
 * AppTestCase starts. It checks first-run network choice, searches near a typed place, near the
 * phone and along a route, and the choices saved in "tks_pref". It also checks which networks may
 * be ticked together, the zone and facility filters, close and exit, and the error messages.
 * Expected names, distances and site ids follow from that server's data for each starting
 * position.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestCase {

	@Test
	public void searchNearATypedPlaceOpensTheSitesFound() {
		SearchActivity search = start(53.80, -1.55).get();
		// Ticks the first network and taps Next, leaving first-run mode.
		chooseNetwork(search, 0);
		searchNear(search, "Leeds");

		// This value makes HomeMapActivity.onResume open the results list when results() resumes
		// it.
		assertEquals("SearchActivity", AppConstant.CALLING_FROM);
		StationListActivity list = results().get();
		ExpandableListView sites = (ExpandableListView) list.findViewById(R.id.expandableListView1);
		assertEquals(3, sites.getExpandableListAdapter().getGroupCount());
		assertEquals("KIRKSTALL ROAD SERVICE STATION", text(list, R.id.customeTextViewBoldParentListTitle));
		// A typed place sets this flag, so the list is opened with distanceType 2.
		assertTrue(AppConstant.isUserProvidLocationEnable);
	}

	@Test
	public void searchNearTheCurrentLocationShowsTheDistanceToThePhone() {
		SearchActivity search = start(53.96, -1.08).get();
		chooseNetwork(search, 0);
		// Ticking near-current-location fills the place field with the lbl_location text, so no
		// place needs typing.
		search.findViewById(R.id.cbNearCurrentLocation).performClick();
		assertEquals(search.getString(R.string.lbl_location), text(search, R.id.editTextLocation));
		search.findViewById(R.id.buttonLocationSearch).performClick();
		waitFor(search::isFinishing);

		StationListActivity list = results().get();
		assertEquals(2, app().getSitesSearch().size());
		// The distance from the phone's fix to the first site, shown with two decimals and a " Km"
		// suffix.
		assertEquals("2.13 Km", text(list, R.id.customeTextLabelParentListDistance));
	}

	@Test
	public void searchAlongARouteFromATypedPlaceOrTheCurrentLocation() {
		SearchActivity search = start(53.48, -2.24).get();
		chooseNetwork(search, 0);
		// Switches the screen to along-route mode, with from and to fields.
		search.findViewById(R.id.relativeLayoutAlongRoute).performClick();
		((EditText) search.findViewById(R.id.EditTextFromLocation)).setText("Leeds");
		((EditText) search.findViewById(R.id.editTextToLocation)).setText("York");
		search.findViewById(R.id.buttonRouteSearch).performClick();
		waitFor(search::isFinishing);
		// siteIds lists the found sites in the order getSitesSearch holds them.
		assertEquals("[101, 106, 104]", siteIds());

		ActivityController<StationListActivity> list = results();
		// The list's menu reopens search; open pauses the list and builds the new screen from the
		// intent it started.
		list.get().findViewById(R.id.linearLayoutSearchMenu).performClick();
		search = open(list, SearchActivity.class).get();
		search.findViewById(R.id.relativeLayoutAlongRoute).performClick();
		// The route now starts at the phone's fix, 53.48, -2.24, instead of a typed place.
		search.findViewById(R.id.cbAlongCurrentLocation).performClick();
		((EditText) search.findViewById(R.id.editTextToLocation)).setText("Nowhere");
		search.findViewById(R.id.buttonRouteSearch).performClick();
		SearchActivity unknownTo = search;
		waitFor(() -> shown(unknownTo.getString(R.string.msg_result_not_found)));
		assertFalse(search.isFinishing());

		dismissDialogs();
		((EditText) search.findViewById(R.id.editTextToLocation)).setText("York");
		search.findViewById(R.id.buttonRouteSearch).performClick();
		waitFor(search::isFinishing);
		// Starting at the fix rather than at the typed place finds five sites instead of three.
		assertEquals("[106, 101, 108, 104, 111]", siteIds());
	}

	@Test
	public void networkAndFacilityChoicesAreKeptForTheNextStart() {
		SearchActivity search = start(53.80, -1.55).get();
		ListView networks = (ListView) search.findViewById(R.id.listViewNetwork);
		// Tapping the same row twice ticks it and then unticks it.
		tapRow(search, R.id.listViewNetwork, 1);
		assertTrue(ticked(row(networks, 1)));
		tapRow(search, R.id.listViewNetwork, 1);
		assertFalse(ticked(row(networks, 1)));
		tapRow(search, R.id.listViewNetwork, 2);
		// Each tap rewrites the preference as a list string with one boolean per card type; after
		// the third tap only index 2 is true.
		assertEquals("[false, false, true, false]", search.getSharedPreferences("tks_pref", Context.MODE_PRIVATE)
				.getString("network_status", ""));
		search.findViewById(R.id.linearLayoutNext).performClick();
		search.findViewById(R.id.relativeLayoutFacGas).performClick();

		search.findViewById(R.id.customeTextLabelExit).performClick();
		// Confirming exit ends the run, so the next start finds a saved "true" and opens the full
		// search screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		search = start(53.80, -1.55).get();
		assertEquals("start_full_netowrk", search.getIntent().getStringExtra("Search_View"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutSearch).getVisibility());
		assertTrue(ticked(row((ListView) search.findViewById(R.id.listViewNetwork), 2)));
		// The facility tick is restored from its own preference as well.
		assertEquals(R.drawable.icon_tick_act, shadowOf(search.findViewById(R.id.imgGas).getBackground()).getCreatedFromResId());
	}

	@Test
	public void selectAllThenDeselectAll() {
		SearchActivity search = start(53.80, -1.55).get();
		ListView networks = (ListView) search.findViewById(R.id.listViewNetwork);
		View selectAll = search.findViewById(R.id.buttonNetworkselectall);
		// One button ticks every network and swaps its own background to the deselect image; the
		// next click reverses both.
		selectAll.performClick();
		for (int i = 0; i < 4; i++) {
			assertTrue(ticked(row(networks, i)));
		}
		assertEquals(R.drawable.btn_deselect_all, shadowOf(selectAll.getBackground()).getCreatedFromResId());
		selectAll.performClick();
		for (int i = 0; i < 4; i++) {
			assertFalse(ticked(row(networks, i)));
		}
		assertEquals(R.drawable.btn_select_all, shadowOf(selectAll.getBackground()).getCreatedFromResId());
	}

	@Test
	public void fastfuelTexacoAndUkFuelsAreNeverChosenTogether() {
		SearchActivity search = start(53.80, -1.55).get();
		ListView networks = (ListView) search.findViewById(R.id.listViewNetwork);
		tapRow(search, R.id.listViewNetwork, 0);
		// Ticking the second network unticks the first and shows msg_unflag_network; ticking the
		// first again unticks the second.
		tapRow(search, R.id.listViewNetwork, 1);
		assertTrue(ticked(row(networks, 1)));
		assertFalse(ticked(row(networks, 0)));
		assertTrue(shown(search.getString(R.string.msg_unflag_network)));

		tapRow(search, R.id.listViewNetwork, 0);
		assertTrue(ticked(row(networks, 0)));
		assertFalse(ticked(row(networks, 1)));
	}

	@Test
	public void zonesAndFacilitiesAreKeptAndFilterTheSearch() {
		SearchActivity search = start(53.80, -1.55).get();
		chooseNetwork(search, 0);
		search.findViewById(R.id.relativeLayoutFacGas).performClick();
		assertEquals(R.drawable.icon_tick_act, shadowOf(search.findViewById(R.id.imgGas).getBackground()).getCreatedFromResId());
		// Facility and zone ticks are saved the same way; with this data gas is facility index 3
		// and the tapped zone is index 1.
		tapRow(search, R.id.listViewNetworkZone, 1);
		assertEquals("[false, false, false, true, false]", search.getSharedPreferences("tks_pref", Context.MODE_PRIVATE)
				.getString("facilities_status", ""));
		assertEquals("[false, true, false]", search.getSharedPreferences("tks_pref", Context.MODE_PRIVATE)
				.getString("networkzone_status", ""));

		((EditText) search.findViewById(R.id.editTextLocation)).setText("Leeds");
		search.findViewById(R.id.buttonLocationSearch).performClick();
		// Gas plus zone 1 leaves no site near the place, so the screen stays open with the
		// not-found message.
		waitFor(() -> shown(search.getString(R.string.msg_result_not_found)));
		assertFalse(search.isFinishing());

		dismissDialogs();
		// With gas off and zone 1 still on, nothing is found either, so the zone alone filters
		// these sites out.
		search.findViewById(R.id.relativeLayoutFacGas).performClick();
		search.findViewById(R.id.buttonLocationSearch).performClick();
		waitFor(() -> shown(search.getString(R.string.msg_result_not_found)));

		dismissDialogs();
		tapRow(search, R.id.listViewNetworkZone, 1);
		tapRow(search, R.id.listViewNetworkZone, 0);
		// With zone 0 instead of zone 1, the search finds three sites.
		searchNear(search, "Leeds");
		assertEquals("[101, 104, 106]", siteIds());
	}

	@Test
	public void nextRefusesUntilANetworkIsChosen() {
		SearchActivity search = start(53.80, -1.55).get();
		// Without a ticked network, Next shows a toast and the rest of the screen stays hidden.
		search.findViewById(R.id.linearLayoutNext).performClick();
		assertEquals("Please select at least one Network", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutNext).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.linearLayoutExceptNetwork).getVisibility());

		chooseNetwork(search, 0);
		assertEquals(View.GONE, search.findViewById(R.id.linearLayoutNext).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutSearch).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutExceptNetwork).getVisibility());
	}

	@Test
	public void closeReturnsHomeAndExitAsksFirst() {
		SearchActivity search = start(53.80, -1.55).get();
		// Close finishes search without setting CALLING_FROM to "SearchActivity", so resuming home
		// opens nothing.
		search.findViewById(R.id.imgClose).performClick();
		assertTrue(search.isFinishing());
		home.resume();
		idle();
		assertNull(shadowOf(home.get()).peekNextStartedActivity());

		home.get().findViewById(R.id.linearLayoutSearchMenu).performClick();
		search = open(home, SearchActivity.class).get();
		search.findViewById(R.id.customeTextLabelExit).performClick();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(search.getString(R.string.msg_exit), shadowOf(exit).getMessage().toString());
		// Cancelling the exit dialog keeps the screen open.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(search.isFinishing());

		search.findViewById(R.id.customeTextLabelExit).performClick();
		// Confirming finishes search and the launcher, and empties the card types and network
		// ticks held in AppSingelTon.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(search.isFinishing());
		assertTrue(home.get().isFinishing());
		assertTrue(app().getCardTypes().isEmpty());
		assertTrue(app().getSelected_network_Status().isEmpty());
	}

	@Test
	public void searchErrorPaths() {
		SearchActivity search = start(53.80, -1.55).get();
		chooseNetwork(search, 0);
		dismissDialogs();

		// empty place field: no request
		search.findViewById(R.id.buttonLocationSearch).performClick();
		idle();
		// A request would show the loading dialog, so its absence shows that none started.
		assertFalse(shown(search.getString(R.string.msg_loading)));
		assertFalse(search.isFinishing());

		// a place the geocoder does not know, once the phone's position was taken: not searched
		search.findViewById(R.id.cbNearCurrentLocation).performClick();
		search.findViewById(R.id.cbNearCurrentLocation).performClick();
		((EditText) search.findViewById(R.id.editTextLocation)).setText("Nowhere");
		search.findViewById(R.id.buttonLocationSearch).performClick();
		waitFor(() -> shown(search.getString(R.string.msg_result_not_found)));
		assertFalse(search.isFinishing());

		// no network chosen: the message, and the network list opened
		dismissDialogs();
		// Unticks the network that chooseNetwork ticked, leaving none chosen.
		tapRow(search, R.id.listViewNetwork, 0);
		search.findViewById(R.id.relativeLayoutSelectNetwork).performClick();
		// The list is collapsed first, so its reopening by the search can be seen.
		assertEquals(View.GONE, search.findViewById(R.id.linearLayoutListNetwork).getVisibility());
		search.findViewById(R.id.buttonLocationSearch).performClick();
		assertTrue(shown(search.getString(R.string.msg_card_selection)));
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutListNetwork).getVisibility());

		// no connection
		dismissDialogs();
		ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the screen is made to see no connection here.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		search.findViewById(R.id.buttonLocationSearch).performClick();
		assertTrue(shown(search.getString(R.string.msg_internet_issue)));
	}

	private static String siteIds() {
		// Builds the same "[a, b]" form as List.toString, so the expected ids can be compared as
		// one string.
		StringBuilder ids = new StringBuilder("[");
		for (int i = 0; i < app().getSitesSearch().size(); i++) {
			ids.append(i > 0 ? ", " : "").append(app().getSitesSearch().get(i).getId());
		}
		return ids.append("]").toString();
	}
}
