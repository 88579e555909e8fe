/*
 * Click handler that opens DownloadManagerActivity from the CommonSetActivity passed in, without
 * finishing that screen, so back returns to it.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class CommonSetDownloadListener implements View.OnClickListener {
	final CommonSetActivity activity;
	 CommonSetDownloadListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View view) {
		Intent myGameIntent = new Intent(activity, DownloadManagerActivity.class);
		activity.startActivity(myGameIntent);
	}

}
