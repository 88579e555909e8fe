/*
 * Caches one row's views in its tag so getView skips repeated findViewById calls.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CleanApkViewHolder
{
	 public CheckBox checkBox;

	    public ImageView iconView;
	    public TextView nameText;
	    public TextView sizeText;
}
