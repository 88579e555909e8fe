/*
 * Caches the eight views of one update row; UpdateListAdapter fills them on first inflation and
 * keeps the holder as the row's tag.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UpdateViewHolder {

	TextView nameText, oldVersionText, nowVersionText, sizeText;
	Button actionButton;
	RelativeLayout ignoreLayout, detailLayout;
	ImageView iconView;
	final UpdateListAdapter adapter;

	UpdateViewHolder(UpdateListAdapter adapter) {
		this.adapter = adapter;
	}
}
