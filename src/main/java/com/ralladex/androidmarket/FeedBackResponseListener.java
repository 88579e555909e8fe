/*
 * Relays the general feedback submit result to the UI thread: success posts
 * FeedBackSuccessRunnable with the response, failure posts FeedBackFailRunnable, and the start
 * callback does nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class FeedBackResponseListener implements NetworkCallback
{
    final FeedBackActivity activity;

    FeedBackResponseListener(FeedBackActivity activity)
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
        // The status is checked later in the runnable, so a non-200 reply here still ends as a
        // failure toast.
        activity.runOnUiThread(new FeedBackSuccessRunnable(this, response));
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object tag)
    {
        activity.runOnUiThread(new FeedBackFailRunnable(this));
    }
}
