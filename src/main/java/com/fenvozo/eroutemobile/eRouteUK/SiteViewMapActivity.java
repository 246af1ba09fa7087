/*
 * Shows one site from the strings placed in the starting Intent's extras, and closes through
 * BaseActivity's shared header handler.
 */
package com.fenvozo.eroutemobile.eRouteUK;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppFunction;

/**
 * One site, as the results list hands it over in the extras: title, sub-brand, address,
 * facilities and position.
 */
public class SiteViewMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_view_map);
		new AppFunction(getApplicationContext(), this).SendDataToGA("SiteViewMapActivity", this);

		// getExtras gives null for an intent with no extras, so this screen must be started with
		// them.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.txtSiteTitle)).setText(extras.getString("title"));
		((TextView) findViewById(R.id.txtSiteSubBrand)).setText(extras.getString("subbrand"));
		((TextView) findViewById(R.id.txtSiteAddress)).setText(extras.getString("address"));
		((TextView) findViewById(R.id.txtSiteFacilities)).setText(extras.getString("facilities"));
		((TextView) findViewById(R.id.txtSitePosition)).setText(extras.getString("lat") + ", "
				+ extras.getString("long"));

		ImageView imgBlueClose = (ImageView) findViewById(R.id.imgBlueClose);
		// That handler sets CALLING_FROM to "BaseActivity" before finishing, so a resuming
		// launcher does not reopen the results list.
		imgBlueClose.setOnClickListener(headerClickHandler);
	}
}
