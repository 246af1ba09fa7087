/*
 * Checks the launcher's three outcomes against the site-finder server that AppTestCase starts. A
 * loaded configuration opens the search screen in first-run mode. No connection shows a message
 * and opens nothing. A refused or failed configuration closes the loader and stays home.
 */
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
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeMapActivityTest extends AppTestCase {

	@Test
	public void startLoadsTheConfigurationAndOpensTheSearchScreen() {
		SearchActivity search = start(53.80, -1.55).get();

		// Stored as floats, so compared within 0.0001.
		assertEquals(53.80f, app().getCurrent_Latitude(), 0.0001f);
		assertEquals(-1.55f, app().getCurrent_Longitude(), 0.0001f);
		// These counts come from the configuration data that server returns.
		assertEquals(4, app().getCardTypes().size());
		assertEquals(5, app().getFacilities().size());
		assertEquals(3, app().getNetworkZone().size());
		ListView networks = (ListView) search.findViewById(R.id.listViewNetwork);
		assertEquals("Fastfuel Texaco", ((TextView) row(networks, 0).findViewById(R.id.txtRowName)).getText().toString());
		// First-run mode: Next shows, the search controls stay hidden and the card selection
		// prompt is up.
		assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayoutNext).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.linearLayoutSearch).getVisibility());
		assertTrue(shown(search.getString(R.string.msg_card_selection)));
	}

	@Test
	public void startWithoutAConnectionSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the launcher shows msg_internet_issue instead of making a
		// request.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home = Robolectric.buildActivity(HomeMapActivity.class).setup();
		assertTrue(shown(home.get().getString(R.string.msg_internet_issue)));
		assertNull(shadowOf(home.get()).getNextStartedActivity());
		// No fix is set in this test, so the default position is stored.
		assertEquals(AppConstant.DE_LAT, app().getCurrent_Latitude());
	}

	@Test
	public void aFailedConfigurationHidesTheLoaderAndStaysHome() throws Exception {
		byte[] refused = "{\"success\":false,\"cardtypes\":[],\"facilities\":[],\"networks\":[]}".getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, refused.length);
			exchange.getResponseBody().write(refused);
			exchange.close();
		});
		server.start();
		String configUrl = AppConstant.URL_NETWORK_FINDER;
		// AppConstant is static and shared by every test, so the old URL is kept here and restored
		// in finally.
		AppConstant.URL_NETWORK_FINDER = "http://127.0.0.1:" + server.getAddress().getPort() + "/get_config/";
		try {
			// the site-finder answers, with success false
			home = Robolectric.buildActivity(HomeMapActivity.class).setup();
			// Waits for the loader, the latest dialog, to close; no screen may have been started.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertNull(shadowOf(home.get()).getNextStartedActivity());

			// the request fails
			server.stop(0);
			home = Robolectric.buildActivity(HomeMapActivity.class).setup();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertNull(shadowOf(home.get()).getNextStartedActivity());
		} finally {
			AppConstant.URL_NETWORK_FINDER = configUrl;
			server.stop(0);
		}
	}
}
