package com.fenvozo.eroutemobile.eRouteUK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;
import com.fenvozo.eroutemobile.stub.SiteFinderServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as it joins itself, against the stand-in server: started once per JVM, before
 * anything reads AppConstant, unless -Deroute.api and -Deroute.maps point at a running one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	static {
		// Runs once, when the class loads; without eroute.api set it starts a local server and
		// points both properties at it.
		if (System.getProperty("eroute.api") == null) {
			try {
				// Port 0 lets the system pick a free port; the real port is read back from the
				// address.
				String root = "http://127.0.0.1:" + SiteFinderServer.start(0).getAddress().getPort();
				// The API root carries /extapi/service, while maps uses the bare root.
				System.setProperty("eroute.api", root + "/extapi/service");
				System.setProperty("eroute.maps", root);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	protected ActivityController<HomeMapActivity> home;

	@Before
	public void resetAppConstant() {
		// AppConstant is static and outlives each test in the JVM, so each test starts from these
		// values; a null CALLING_FROM keeps home from opening the list on resume.
		AppConstant.CALLING_FROM = null;
		AppConstant.DE_LAT = 54.30015f;
		AppConstant.DE_LONG = -0.126236f;
		AppConstant.User_Providaded_Search = "";
		AppConstant.isUserProvidLocationEnable = false;
	}

	protected static AppSingelTon app() {
		return (AppSingelTon) RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until the condition holds, while the app's requests run. */
	protected static void waitFor(BooleanSupplier condition) {
		// At most 400 rounds of about 20 ms, so roughly 8 seconds, before the final assert reports
		// a timeout.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			// Idling runs the posted callbacks; the sleep gives the background request threads
			// time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// One more idle so callbacks that the condition released also run.
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the launcher with a GPS fix and returns the search screen that it opens. */
	protected ActivityController<SearchActivity> start(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider has a fix, so SetCurrentLocation takes it without asking the
		// network provider.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		home = Robolectric.buildActivity(HomeMapActivity.class).setup();
		return open(home, SearchActivity.class);
	}

	/** Waits for the screen that from starts, and starts it as the system would. */
	protected static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> type) {
		final ShadowActivity shadow = shadowOf(from.get());
		// The launcher starts search only after its configuration request completes, hence the
		// wait.
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Paused so a later resume on it runs onResume as on a return.
		from.pause();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** First run: ticks the network in that row, then Next. */
	protected static void chooseNetwork(SearchActivity search, int position) {
		tapRow(search, R.id.listViewNetwork, position);
		search.findViewById(R.id.linearLayoutNext).performClick();
	}

	/** Types the place, taps Search and waits for the search screen to close. */
	protected static void searchNear(SearchActivity search, String place) {
		((EditText) search.findViewById(R.id.editTextLocation)).setText(place);
		search.findViewById(R.id.buttonLocationSearch).performClick();
		waitFor(search::isFinishing);
	}

	/** Back on the home screen, which opens the results list. */
	protected ActivityController<StationListActivity> results() {
		home.resume();
		return open(home, StationListActivity.class);
	}

	protected static void tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The id passed is the position, matching NetworkAdapter's getItemId.
		list.performItemClick(row(list, position), position, position);
	}

	protected static boolean ticked(View row) {
		// Checks the drawable set as background, from its resource id.
		return shadowOf(row.findViewById(R.id.imgRowValue).getBackground()).getCreatedFromResId() == R.drawable.icon_tick_act;
	}

	protected static void dismissDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
	}

	/** A dialog with this message is showing. */
	protected static boolean shown(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only showing AlertDialogs whose message equals the text exactly count.
			if (dialog.isShowing() && dialog instanceof AlertDialog
					&& message.contentEquals(shadowOf((AlertDialog) dialog).getMessage())) {
				return true;
			}
		}
		return false;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static View row(ListView list, int position) {
		// A null convertView builds a new row, so it reflects the adapter's current state.
		return list.getAdapter().getView(position, null, list);
	}
}
