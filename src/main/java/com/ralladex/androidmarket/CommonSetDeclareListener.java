/*
 * Click handler that opens DeclareActivity from the CommonSetActivity it was built with, leaving
 * the settings screen running underneath.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class CommonSetDeclareListener implements View.OnClickListener {
	final CommonSetActivity activity;
	CommonSetDeclareListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View view) {
		Intent declareIntent = new Intent(activity, DeclareActivity.class);
		activity.startActivity(declareIntent);
	}

}
