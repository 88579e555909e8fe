/*
 * Click handler for the download icon of MainSoftWareActivity: each click starts
 * DownloadManagerActivity with a plain intent.
 */
package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.DownloadManagerActivity;

class DownloadOpenListener implements View.OnClickListener {

	final MainSoftWareActivity activity;

	DownloadOpenListener(MainSoftWareActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, DownloadManagerActivity.class);
		activity.startActivity(intent);
	}
}
