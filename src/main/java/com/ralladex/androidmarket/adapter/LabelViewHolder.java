/*
 * Caches the label text view of one search-label row, stored as the row's tag.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.TextView;

class LabelViewHolder {
	TextView name;
	final SearchLabelAdapter adapter;

	LabelViewHolder( SearchLabelAdapter adapter) {
		this.adapter = adapter;
	}
}
