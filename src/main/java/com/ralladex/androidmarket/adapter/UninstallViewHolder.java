/*
 * Holds one uninstall row's views; the button's tag carries the package name that
 * UninstallClickListener reads.
 */
package com.ralladex.androidmarket.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class UninstallViewHolder {
    public TextView name;
    public ImageView icon;
    public TextView size;
    public Button uninstallButton;

}
