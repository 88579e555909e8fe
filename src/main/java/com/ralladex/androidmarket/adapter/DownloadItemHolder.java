/*
 * Caches the views of one download row; ProgressUpdater reads it from the row's tag to write
 * progress, sizes, state and the action button.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadItemHolder {

	Button actionButton;
	TextView cleanText;

	ImageView iconView;

	TextView percentText;

	ProgressBar progressBar;

	TextView titleText;

	TextView sizeText;

	final DownloadAdapter owner;

	DownloadItemHolder(DownloadAdapter adapter) {
		owner = adapter;
	}

	TextView stateText;
}
