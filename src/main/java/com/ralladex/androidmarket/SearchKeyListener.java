package com.ralladex.androidmarket;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box searches like the 搜索 button.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.noResultLayout.setVisibility(View.GONE);
            activity.search(0, activity.searchEdit.getText().toString().trim(), false);
            return true;
        }
        return false;
    }
}
