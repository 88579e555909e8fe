/*
 * Click handler that opens AboutActivity from the settings screen, using that CommonSetActivity
 * both as the intent's context and to start it.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class CommonSetAboutListener implements View.OnClickListener {
	final CommonSetActivity activity;
	CommonSetAboutListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View view) {
		Intent aboutIntent = new Intent(activity, AboutActivity.class);
		activity.startActivity(aboutIntent);
	}

}
