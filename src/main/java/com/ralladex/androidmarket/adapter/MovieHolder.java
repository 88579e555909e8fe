/*
 * Keeps one image view per recycled MovieAdapter row.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;

class MovieHolder {

	ImageView image;

	final MovieAdapter owner;

	MovieHolder(MovieAdapter adapter) {
		owner = adapter;
	}
}
