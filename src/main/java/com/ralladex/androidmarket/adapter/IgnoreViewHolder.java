/*
 * A plain field bag that IgnoreListAdapter.getView fills once when a row is inflated. Its fields
 * stay null until then.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Kept as the row view's tag so recycled rows skip the findViewById calls.
 */
class IgnoreViewHolder {
	TextView name;
	ImageView icon;
	TextView oldVersion;
	TextView newVersion;
	ImageView cancelIgnoreButton;
	RelativeLayout detailLayout;
	ImageView updateIcon;
	TextView size;
	final IgnoreListAdapter adapter;

	IgnoreViewHolder(IgnoreListAdapter adapter) {
		this.adapter = adapter;
	}
}
