/*
 * Network callback for posting a comment. It keeps the submitted text so a success can show the
 * comment locally, and routes failures to the task that reports a ban.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class DetailedCommentSubmitCallback implements NetworkCallback {

    final DetailedCommentActivity activity;
    /**
     * The text the user submitted, handed to the success task.
     */
    private final String content;

    DetailedCommentSubmitCallback(DetailedCommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onStart(int key) {
    }

    @Override
    public void onSuccess(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedCommentSubmitTask(this, response, content));
    }

    @Override
    public void onFailure(int key, HttpResponse response, Object obj) {
        activity.runOnUiThread(new DetailedCommentBannedTask(this, response));
    }
}
