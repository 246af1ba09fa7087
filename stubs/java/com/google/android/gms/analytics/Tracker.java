/*
 * STAND-IN for Google Analytics' Tracker: see GoogleAnalytics in this folder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final String trackingId;
	private String screenName;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("tid", trackingId);
		hit.put("cd", screenName);
		synchronized (analytics) {
			analytics.hits.add(hit);
		}
	}
}
