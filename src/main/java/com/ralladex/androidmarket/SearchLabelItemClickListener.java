/*
 * Maps a tapped grid position back to hotLabels, copies that label into the search box and starts
 * a new search, just as the search button does.
 */
package com.ralladex.androidmarket;

import android.view.View;
import android.widget.AdapterView;

import com.ralladex.androidmarket.model.SearchLabel;

/**
 * A tapped hot label is put into the search box and searched. The grid shows page pageIndex
 * (1-based) of hotLabels, nine labels a page.
 */
class SearchLabelItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchLabelItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is (pageIndex - 1) * 9 + position. For example, on page 2 the fourth cell
        // (position 3) is hotLabels item 12.
        String name = ((SearchLabel) activity.hotLabels.get((activity.pageIndex - 1) * 9 + position)).getName();
        activity.searchEdit.setText(name);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.search(0, name, false);
    }
}
