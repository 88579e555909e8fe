/*
 * Click listener bound to a SearchActivity; any click on its view finishes that screen.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * Back arrow of the search screen: closes it.
 */
class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
