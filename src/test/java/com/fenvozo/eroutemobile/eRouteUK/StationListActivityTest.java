package com.fenvozo.eroutemobile.eRouteUK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test searches the stub server data through the real screens and checks what the station
 * list shows.
 */
public class StationListActivityTest extends AppTestCase {

	/**
	 * Searches near Leeds with the first network chosen and returns the list screen that the
	 * search opened.
	 */
	private ActivityController<StationListActivity> searchLeeds() {
		SearchActivity search = start(53.80, -1.55).get();
		chooseNetwork(search, 0);
		searchNear(search, "Leeds");
		return results();
	}

	private static LinearLayout steps(StationListActivity list) {
		return (LinearLayout) list.findViewById(R.id.linearLayoutDmView);
	}

	@Test
	public void listShowsEverySiteFoundWithItsIconAndTheFirstExpanded() {
		final StationListActivity list = searchLeeds().get();
		ExpandableListView sites = (ExpandableListView) list.findViewById(R.id.expandableListView1);
		ExpandableListAdapter adapter = sites.getExpandableListAdapter();
		String[] titles = { "KIRKSTALL ROAD SERVICE STATION", "CALDER PARK SERVICES", "FULFORD ROAD SERVICE STATION" };
		// The server sends distances with two decimals ("1.67"), and the app adds the unit. The
		// sites come nearest first.
		String[] distances = { "1.67 Km", "16.37 Km", "34.71 Km" };
		for (int i = 0; i < titles.length; i++) {
			View group = adapter.getGroupView(i, false, null, sites);
			assertEquals(titles[i], ((TextView) group.findViewById(R.id.customeTextViewBoldParentListTitle)).getText().toString());
			assertEquals(distances[i], ((TextView) group.findViewById(R.id.customeTextLabelParentListDistance)).getText().toString());
		}
		// Row 1 shows the site's sub-brand as its subtitle.
		assertEquals("Shell", ((TextView) adapter.getGroupView(1, false, null, sites)
				.findViewById(R.id.customeTextLabelParentListSubTitle)).getText().toString());

		// Only the expanded first row has child views, so text() finds that row's facilities and
		// address.
		assertTrue(sites.isGroupExpanded(0));
		assertEquals("HGV, 24 Hour, Shop", text(list, R.id.customeTextLabelChildListAdd));
		assertEquals("212 Kirkstall Road, Leeds, LS4 2AL", text(list, R.id.customeTextLabelChildListAddTitle));
		// The pin icon is fetched from the server after layout, so the test waits for the bitmap.
		waitFor(() -> ((ImageView) list.findViewById(R.id.imageViewListPin)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void directionsShowOnOpenAndWithTheButtonAndTheRowsCloseHidesThem() {
		final StationListActivity list = searchLeeds().get();
		// The steps load in the background. The stub always returns three steps.
		waitFor(() -> steps(list) != null && steps(list).getChildCount() == 3);
		View panel = list.findViewById(R.id.linearLayoutDm);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The stub's bearing from 53.8008, -1.5491 to the site at 53.8043, -1.5738 is about 283°,
		// which rounds to "west". The app strips the <b> tags and adds the step number.
		assertEquals("1 . \tHead west from 53.8008, -1.5491", ((TextView) steps(list).getChildAt(0)).getText().toString());
		assertTrue(((TextView) steps(list).getChildAt(2)).getText().toString().startsWith("3 . "));

		list.findViewById(R.id.imgClose).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		View direction = list.findViewById(R.id.buttonChildListDirection);
		direction.performClick();
		waitFor(() -> list.findViewById(R.id.linearLayoutDm).getVisibility() == View.VISIBLE);
		// The button keeps its active drawable while the directions are shown.
		assertEquals(R.drawable.btn_get_direction_act, shadowOf(direction.getBackground()).getCreatedFromResId());

		ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app shows the internet message instead of asking for
		// directions.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		list.findViewById(R.id.buttonChildListDirection).performClick();
		assertTrue(shown(list.getString(R.string.msg_internet_issue)));
	}

	@Test
	public void noDirectionStepsWhenThePhoneStandsAtTheSite() {
		// The phone starts exactly at Kirkstall Road. The stub returns no route for points under
		// 0.01 km apart.
		SearchActivity search = start(53.8043, -1.5738).get();
		chooseNetwork(search, 0);
		search.findViewById(R.id.cbNearCurrentLocation).performClick();
		search.findViewById(R.id.buttonLocationSearch).performClick();
		waitFor(search::isFinishing);
		final StationListActivity list = results().get();
		waitFor(() -> shown(list.getString(R.string.msg_direction_not_found)));
	}

	@Test
	public void viewOnMapShowsTheSiteAndItsCloseReturnsToTheList() {
		ActivityController<StationListActivity> list = searchLeeds();
		list.get().findViewById(R.id.buttonChildListMap).performClick();
		SiteViewMapActivity site = open(list, SiteViewMapActivity.class).get();
		assertEquals("KIRKSTALL ROAD SERVICE STATION", text(site, R.id.txtSiteTitle));
		assertEquals("Texaco", text(site, R.id.txtSiteSubBrand));
		assertEquals("212 Kirkstall Road, Leeds, LS4 2AL", text(site, R.id.txtSiteAddress));
		assertEquals("HGV, 24 Hour, Shop", text(site, R.id.txtSiteFacilities));
		assertEquals("53.8043, -1.5738", text(site, R.id.txtSitePosition));

		site.findViewById(R.id.imgBlueClose).performClick();
		assertTrue(site.isFinishing());
	}

	@Test
	public void footerSearchMapViewListStationAndInfo() {
		SearchActivity search = start(53.80, -1.55).get();
		// Before any search there are no results, so the list footer only shows a message.
		home.get().findViewById(R.id.linearLayoutListStation).performClick();
		assertTrue(shown(search.getString(R.string.msg_result_not_found)));
		chooseNetwork(search, 0);
		searchNear(search, "Leeds");
		ActivityController<StationListActivity> list = results();

		list.get().findViewById(R.id.linearLayoutInfo).performClick();
		assertTrue(shown(list.get().getString(R.string.msg_info)));
		list.get().findViewById(R.id.linearLayoutMapView).performClick();
		assertTrue(list.get().isFinishing());

		// The list has finished, and Robolectric does not resume the activity below it, so home is
		// resumed here.
		home.resume();
		home.get().findViewById(R.id.linearLayoutListStation).performClick();
		list = open(home, StationListActivity.class);
		list.get().findViewById(R.id.linearLayoutSearchMenu).performClick();
		search = open(list, SearchActivity.class).get();
		assertTrue(list.get().isFinishing());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutSearch).getVisibility());
	}
}
