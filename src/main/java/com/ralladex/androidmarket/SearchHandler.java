/*
 * Binds to the looper of the thread that builds it. For message 0 it builds a ChooseDialog on the
 * activity's context, hands it the row's GameInfo and shows it.
 */
package com.ralladex.androidmarket;

import android.os.Handler;
import android.os.Message;

import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Handler of the search result rows: message 0 carries a GameInfo to download off Wi-Fi, for
 * which the choose dialog is shown.
 */
class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ChooseDialog dialog = new ChooseDialog(activity.activityContext);
            dialog.setGameInfo((GameInfo) msg.obj);
            dialog.show();
        }
        // Any other what value goes to the base Handler, which does nothing with it.
        super.handleMessage(msg);
    }
}
