/*
 * Receives the result of the update-list request for UpdataListActivity. A success is handed, on
 * the UI thread, to UpdataListResponseUpdater, which parses the response and builds the list; the
 * start event is ignored.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**----------------------------------------------
 * 接口回调响应:更新列表
 *-----------------------------------------------
 */
class UpdataListResponseListener implements NetworkCallback {
    final UpdataListActivity activity;

    UpdataListResponseListener(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int taskId) {

    }

    @Override
    public void onSuccess(int taskId, HttpResponse responseInfo, Object extra) {
        // The response is passed along unchanged; the status code check happens in the updater,
        // not here.
        activity.runOnUiThread(new UpdataListResponseUpdater(this, responseInfo));
    }

    @Override
    public void onFailure(int taskId, HttpResponse responseInfo, Object extra) {
        // Failure shows the empty layout and hides the list, on the UI thread like onSuccess; the
        // download-all bar keeps its visibility.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.noResultLayout.setVisibility(View.VISIBLE);
                activity.updateListView.setVisibility(View.GONE);
            }
        });
    }
}
