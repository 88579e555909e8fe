/*
 * Caches one category row's name and icon views; SoftwareListAdapter stores it as the row's tag.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SoftwareViewHolder {
	TextView name;
	ImageView icon;
	final SoftwareListAdapter adapter;

	SoftwareViewHolder(SoftwareListAdapter adapter) {
		this.adapter = adapter;
	}
}
