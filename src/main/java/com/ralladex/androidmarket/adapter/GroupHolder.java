/*
 * Caches a download group header's title and action views for reuse.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.TextView;

class GroupHolder {

	TextView function;
	TextView title;
	final DownloadAdapter owner;

	GroupHolder(DownloadAdapter adapter) {
		owner = adapter;
	}
}
