/*
 * Reuses NetworkAdapter's row layout and tick drawing for the zones in AppSingelTon. Names come
 * from getNetworkZone and ticks from getSelected_networkZone_Status at the same position, and item
 * ids stay the position.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;

/**
 * The network zones of the search screen: name and a tick for each chosen one.
 */
public class NetworkZoneAdapter extends NetworkAdapter {

	public NetworkZoneAdapter(Activity activity, Context context, AppSingelTon appState) {
		super(activity, context, appState);
	}

	@Override
	public int getCount() {
		return appState.getNetworkZone().size();
	}

	@Override
	public Object getItem(int position) {
		return appState.getNetworkZone().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = getRow(convertView, parent, appState.getNetworkZone().get(position).getName(),
				appState.getSelected_networkZone_Status().get(position));
		// Zones have no icon, so the image view is hidden and no image is requested for these
		// rows.
		v.findViewById(R.id.imgRowIcon).setVisibility(View.GONE);
		return v;
	}
}
