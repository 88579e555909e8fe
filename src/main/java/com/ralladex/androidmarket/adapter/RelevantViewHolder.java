/*
 * Caches one related-game row's name, icon and download button; stored as the row's tag and read
 * back by DownloadStatusUpdater.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RelevantViewHolder {
    TextView name;
    ImageView icon;
    Button downloadButton;
    final RelevantAdapter adapter;

    RelevantViewHolder(RelevantAdapter adapter) {
        this.adapter = adapter;
    }
}
