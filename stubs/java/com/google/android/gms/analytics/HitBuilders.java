/*
 * STAND-IN for Google Analytics' HitBuilders: see GoogleAnalytics in this folder.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		private final Map<String, String> params = new HashMap<String, String>();

		public AppViewBuilder() {
			params.put("t", "screenview");
		}

		public AppViewBuilder setNewSession() {
			params.put("sc", "start");
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(params);
		}
	}
}
