/*
 * Click handler that opens MainSetActivity from the CommonSetActivity passed in, leaving the
 * settings screen running underneath.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class CommonSetMainListener implements View.OnClickListener {
	final CommonSetActivity activity;
	CommonSetMainListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View view) {
		Intent SettingIntent = new Intent(activity, MainSetActivity.class);
		activity.startActivity(SettingIntent);
	}

}
