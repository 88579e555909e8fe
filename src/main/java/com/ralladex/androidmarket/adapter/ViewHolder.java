/*
 * Caches the icon, title, size, count and button views of one CollectListAdapter row for reuse on
 * recycling.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView title;
	TextView size;
	TextView count;
	Button button;
	final CollectListAdapter owner;

	ViewHolder(CollectListAdapter adapter) {
		this.owner = adapter;
	}
}
