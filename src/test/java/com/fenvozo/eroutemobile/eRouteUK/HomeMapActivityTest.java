package com.fenvozo.eroutemobile.eRouteUK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeMapActivityTest extends AppTestCase {

	@Test
	public void startLoadsTheConfigurationAndOpensTheSearchScreen() {
		SearchActivity search = start(53.80, -1.55).get();

		assertEquals(53.80f, app().getCurrent_Latitude(), 0.0001f);
		assertEquals(-1.55f, app().getCurrent_Longitude(), 0.0001f);
		assertEquals(4, app().getCardTypes().size());
		assertEquals(5, app().getFacilities().size());
		assertEquals(3, app().getNetworkZone().size());
		ListView networks = (ListView) search.findViewById(R.id.listViewNetwork);
		assertEquals("Fastfuel Texaco", ((TextView) row(networks, 0).findViewById(R.id.txtRowName)).getText().toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutNext).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.linearLayoutSearch).getVisibility());
		assertTrue(shown(search.getString(R.string.msg_card_selection)));
	}

	@Test
	public void startWithoutAConnectionSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home = Robolectric.buildActivity(HomeMapActivity.class).setup();
		assertTrue(shown(home.get().getString(R.string.msg_internet_issue)));
		assertNull(shadowOf(home.get()).getNextStartedActivity());
		assertEquals(AppConstant.DE_LAT, app().getCurrent_Latitude());
	}
}
