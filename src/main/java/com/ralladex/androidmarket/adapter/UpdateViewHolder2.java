package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Per-row view cache stored in the row tag. Fields are filled once when the row is inflated and
 * reused on recycling.
 */
class UpdateViewHolder2 {

	TextView nameText, oldVersionText, nowVersionText, sizeText;
	Button actionButton;
	RelativeLayout iconLayout, detailLayout;
	ImageView iconView;
	final UpdateListAdapter2 adapter;

	UpdateViewHolder2(UpdateListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
