package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Kept as the row view's tag so recycled rows skip the findViewById calls.
 */
class UpdateViewHolder {
	TextView name;
	ImageView icon;
	TextView oldVersion;
	TextView newVersion;
	ImageView updateButton;
	RelativeLayout detailLayout;
	ImageView updateIcon;
	TextView size;
	final UpdateListAdapter adapter;

	UpdateViewHolder(UpdateListAdapter adapter) {
		this.adapter = adapter;
	}
}
