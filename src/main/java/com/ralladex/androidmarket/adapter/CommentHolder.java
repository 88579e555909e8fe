/*
 * Caches one comment row's four views so CommentAdapter reuses them on recycled rows.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {
	TextView content;
	ImageView head;
	TextView time;
	TextView type;
	final CommentAdapter owner;

	CommentHolder(CommentAdapter adapter) {
		owner = adapter;
	}
}
