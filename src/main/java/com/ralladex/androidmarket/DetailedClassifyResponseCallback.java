/*
 * Network callback for the category list that carries the request type and refresh flag through to
 * the UI thread. A success posts an update task and a failure posts an error task. Both go through
 * runOnUiThread, so views are changed on the UI thread whichever thread reports the result.
 * onStart does nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Forwards results to UI tasks; requestType becomes the task's type, so 0 replaces the list
 * and 1 appends.
 */
class DetailedClassifyResponseCallback implements NetworkCallback {

    final DetailedClassifyActivity activity;
    //请求的类型 0代表是手动刷新 1代表加载更多
    private final int requestType;
    /**
     * When true, the update task closes the refresh header whatever the reply status is.
     */
    private final boolean refresh;

    DetailedClassifyResponseCallback(DetailedClassifyActivity activity, int requestType, boolean refresh) {
        this.activity = activity;
        this.requestType = requestType;
        this.refresh = refresh;
    }

    @Override
    public void onStart(int key) {
    }

    @Override
    public void onSuccess(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedClassifyUpdateTask(this, response, requestType, refresh));
    }

    @Override
    public void onFailure(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedClassifyErrorTask(this, requestType));
    }
}
