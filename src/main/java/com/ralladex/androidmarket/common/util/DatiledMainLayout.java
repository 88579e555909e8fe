/*
 * Non-scrolling adapter view: every data change removes and recreates all children, so it suits
 * short lists such as a few screenshots.
 */
package com.ralladex.androidmarket.common.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * LinearLayout (the screenshot strip of the detail screen) that holds one child per adapter
 * item and rebuilds them when the adapter changes.
 */
public class DatiledMainLayout extends LinearLayout {
	private BaseAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public DatiledMainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering the old adapter stops its changes from rebuilding this layout after a
			// swap.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
	}

	/** Drops the adapter and the children. */
	public void release() {
		// The adapter holds the observer, which holds this layout, so release breaks that link
		// when the screen goes away.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			adapter = null;
		}
		removeAllViews();
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is always null, so getView builds a fresh view for each item on every
			// rebuild.
			addView(adapter.getView(i, null, this));
		}
	}
}
