/*
 * Groups one game with the icon and title views that show it. All fields are public and set
 * directly.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.model.GameInfo;

class ItemHolder
{
	/**
	 * 游戏实体
	 */
	public GameInfo game;

	/**
	 * 游戏图标预览的View
	 */
	public ImageView icon;

	/**
	 * 游戏名称
	 */
	public TextView title;

}
