/*
 * Reuses SearchButtonListener.onClick, so the Enter key and the button take exactly the same path.
 */
package com.ralladex.androidmarket;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box searches like the 搜索 button.
 */
class SearchKeyListener extends SearchButtonListener implements View.OnKeyListener {

    SearchKeyListener(SearchActivity activity) {
        super(activity);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter searches, so one press searches once. It consumes that event,
        // while key-down and other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            onClick(v);
            return true;
        }
        return false;
    }
}
