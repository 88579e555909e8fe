package com.ralladex.androidmarket.view;

import android.view.View;

/**
 * Supplies and fills the pinned group header of PinnedHeaderExpandableListView.
 */
public interface OnHeaderUpdateListener {

    /** Builds the header view once; it is then reused for every group. */
    View createGroupHeader();

    /** Shows group firstVisibleGroupPos in header. */
    void updateHeader(View header, int firstVisibleGroupPos);
}
