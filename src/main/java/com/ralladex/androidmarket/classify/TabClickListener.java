/*
 * Tab card click handler that moves the MainSoftWareActivity pager to the fixed page index given
 * at construction.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
	final MainSoftWareActivity activity;
	private int tabIndex = 0;

	public TabClickListener(MainSoftWareActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	public void onClick(View v) {
		activity.pager.setCurrentItem(tabIndex);
	}
}
