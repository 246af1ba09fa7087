/*
 * Builds one row per card type held in AppSingelTon. Each row shows the name, an icon loaded from
 * URL_IMAGE_PATH plus the type's icon path, and a tick taken from the selection list at the same
 * position. Both lists are read on each call, so changes made to them appear on the next redraw.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppSingelTon;
import com.fenvozo.eroutemobile.eRouteUK.imageloder.ImageLoader;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassCardTypeModel;

/**
 * The card types (networks) of the search screen: icon, name and a tick for each chosen one.
 */
public class NetworkAdapter extends BaseAdapter {

	protected AppSingelTon appState;
	private LayoutInflater inflater;
	private ImageLoader objLoader;

	public NetworkAdapter(Activity activity, Context context, AppSingelTon appState) {
		this.appState = appState;
		inflater = LayoutInflater.from(activity);
		objLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return appState.getCardTypes().size();
	}

	@Override
	public Object getItem(int position) {
		return appState.getCardTypes().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassCardTypeModel cardType = appState.getCardTypes().get(position);
		// Position indexes both getCardTypes and getSelected_network_Status, so the two lists must
		// have the same order and length. A shorter status list throws IndexOutOfBoundsException
		// here.
		View v = getRow(convertView, parent, cardType.getName(),
				appState.getSelected_network_Status().get(position));
		objLoader.DisplayImage(AppConstant.URL_IMAGE_PATH + cardType.getIcon(),
				(ImageView) v.findViewById(R.id.imgRowIcon));
		return v;
	}

	protected View getRow(View convertView, ViewGroup parent, String name, boolean selected) {
		// A recycled row keeps its old text and tick, so both are set again on every call;
		// subclasses share this layout.
		View v = convertView != null ? convertView : inflater.inflate(R.layout.activity_network_row, parent, false);
		((TextView) v.findViewById(R.id.txtRowName)).setText(name);
		v.findViewById(R.id.imgRowValue).setBackgroundResource(
				selected ? R.drawable.icon_tick_act : R.drawable.icon_tick_default);
		return v;
	}
}
