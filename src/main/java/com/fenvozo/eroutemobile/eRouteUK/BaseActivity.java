package com.fenvozo.eroutemobile.eRouteUK;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvozo.eroutemobile.eRouteUK.extra.AppConstant;
import com.fenvozo.eroutemobile.eRouteUK.extra.AppFunction;

/**
 * The parts every screen shares: the header's close and the footer's Info. The other footer items
 * are wired by each screen itself.
 */
public class BaseActivity extends Activity {

	// Closes the screen the way the search screen's close does
	public OnClickListener headerClickHandler = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// HomeMapActivity reopens the results list on resume only when CALLING_FROM is
			// "SearchActivity", so setting another value here keeps a plain close from doing that.
			AppConstant.CALLING_FROM = "BaseActivity";
			finish();
		}
	};

	/**
	 * Needs linearLayoutInfo in the current layout, so call it after setContentView.
	 */
	public void setFooterControl() {
		findViewById(R.id.linearLayoutInfo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AppFunction(BaseActivity.this).ShowOk(getString(R.string.app_name),
						getString(R.string.msg_info));
			}
		});
	}
}
