/*
 * Relays the result of the per-app feedback request to the UI thread: success posts
 * FeedbackSuccessTask with the response, failure posts FeedbackFailureTask, and the start callback
 * does nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class FeedBackByAppResponseListener implements NetworkCallback
{
    final FeedBackByAppActivity activity;

    FeedBackByAppResponseListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(int requestId)
    {
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object tag)
    {
        activity.runOnUiThread(new FeedbackSuccessTask(this, response));
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object tag)
    {
        activity.runOnUiThread(new FeedbackFailureTask(this));
    }
}
