/*
 * Caches the views of one BoutiqueAdapter row; DownloadStateUpdater expects it as the row view's
 * tag and restyles its actionButton.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DownloadViewHolder {
	TextView nameText, downloadCountText;
	TextView remarkText, sizeText;
	Button actionButton;
	RelativeLayout detailLayout;
	ImageView iconView;
	final BoutiqueAdapter adapter;

	DownloadViewHolder(BoutiqueAdapter adapter) {
		this.adapter = adapter;
	}

}
