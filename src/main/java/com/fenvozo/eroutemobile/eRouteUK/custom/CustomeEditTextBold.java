/*
 * An EditText that, outside the layout editor, applies a font loaded from the app's assets and a
 * fixed text colour when it is built; two static helpers read an instance's text with leading and
 * trailing whitespace trimmed.
 */
package com.fenvozo.eroutemobile.eRouteUK.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomeEditTextBold extends EditText {

	public CustomeEditTextBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomeEditTextBold(Context context) {
		super(context);
		init();
	}

	private void init() {
		if (!isInEditMode()) {
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
					"SWISS 721 BOLD SWA_3.TTF");
			setTypeface(tf);
			setTextColor(Color.parseColor("#92938D"));
		}
	}

	public static boolean editTextIsEmpty(CustomeEditTextBold edt_text) {
		// Text made only of whitespace counts as empty: "   " trims to length 0, so this returns
		// true.
		if (edt_text.getText().toString().trim().length() < 1) {
			return true;
		} else {
			return false;
		}

	}

	public static String getValue(CustomeEditTextBold customeEditText) {
		return customeEditText.getText().toString().trim();

	}

}
