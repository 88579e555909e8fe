/*
 * Moves pageIndex forward and rebuilds the label grid's adapter for the new page.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.SearchLabelAdapter;

/**
 * 换一批: shows the next nine hot labels, back to the first page when no full page is left;
 * nothing while no labels came.
 */
class SearchReleaseLabelListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchReleaseLabelListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hotLabels.isEmpty()) {
            return;
        }
        activity.pageIndex++;
        // The page wraps back to 1 when the list cannot fill the new page. With 20 labels, page 2
        // needs 18 and is kept; the next tap wants page 3, which needs 27, so it goes back to 1.
        // With fewer than nine labels it always stays on page 1.
        if (activity.hotLabels.size() < activity.pageIndex * 9) {
            activity.pageIndex = 1;
        }
        activity.searchAdapter = new SearchLabelAdapter(activity.activityContext, activity.hotLabels,
                activity.pageIndex);
        activity.labelGrid.setAdapter(activity.searchAdapter);
    }
}
