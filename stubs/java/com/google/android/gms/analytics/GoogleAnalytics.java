/*
 * STAND-IN for Google Analytics (Google Play services are not served by Maven Central). Plain: it
 * keeps the hits of its trackers in memory and logs them on dispatch; nothing leaves the device.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;
	final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private int dispatchPeriod;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
		dispatchPeriod = dispatchPeriodInSeconds;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	/**
	 * Never reads the resource; the real one loads its tracker settings from it.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker(this, "xml:" + configResId);
	}

	public synchronized void dispatchLocalHits() {
		for (Map<String, String> hit : hits) {
			Log.i("GoogleAnalytics", "hit " + hit + " (dispatch period " + dispatchPeriod + " s)");
		}
		hits.clear();
	}
}
