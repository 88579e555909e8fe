/*
 * Receives the network result of SearchActivity's hot-label request and moves each outcome onto
 * the UI thread. On success, the response goes to HotLabelUpdater.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**----------------------------------------------
 * 接口回调响应 - 加载热门标签
 *-----------------------------------------------
 */
class SearchResponseListener implements NetworkCallback {
    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done when the request starts.
     */
    @Override
    public void onStart(int taskId) {

    }

    @Override
    public void onSuccess(int taskId, HttpResponse responseInfo, Object extra) {
        // The response is passed along unchanged; checking its status and content is left to
        // HotLabelUpdater.
        activity.runOnUiThread(new HotLabelUpdater(this, responseInfo));
    }

    /**
     * A failure ends the progress bar with the failure tip (HotLabelFailRunnable).
     */
    @Override
    public void onFailure(int taskId, HttpResponse responseInfo, Object extra) {
        // 接口回调响应:错误处理
        activity.runOnUiThread(new HotLabelFailRunnable(this));
    }
}
