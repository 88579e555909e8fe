/*
 * Network callback for the comment list. It hands successful replies to a load task together with
 * the request type, and on failure posts a task that does nothing. onStart is empty.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class DetailedCommentLoadCallback implements NetworkCallback {

    final DetailedCommentActivity activity;
    /**
     * 0 replaces the list and other values append; it is passed unchanged to the load task.
     */
    private final int type;

    DetailedCommentLoadCallback(DetailedCommentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart(int key) {
    }

    /**
     * type goes to the task so it knows whether to replace or append.
     */
    @Override
    public void onSuccess(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedCommentLoadTask(this, response, type));
    }

    @Override
    public void onFailure(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedCommentEmptyTask(this));
    }
}
