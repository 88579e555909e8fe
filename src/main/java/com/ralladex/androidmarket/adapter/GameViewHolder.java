/*
 * Holds the widgets of one game_list_adapter row, found once at inflation and stored as the row's
 * tag. GameStateUpdater reads downloadButton from it.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GameViewHolder {
	final GameListAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView downloadCountView;
	TextView remarkView;
	Button downloadButton;
	TextView rankView;

	GameViewHolder(GameListAdapter adapter) {
		this.adapter = adapter;
	}
}
