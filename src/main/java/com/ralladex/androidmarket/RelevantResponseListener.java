/*
 * Relays the relevant screen's request result to the UI thread: success posts
 * RelevantDataRunnable, which branches on the status, failure posts RelevantFailRunnable, and
 * start does nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.model.HttpResponse;

class RelevantResponseListener implements NetworkCallback
{
    final DetailedRelevantActivity activity;

    RelevantResponseListener(DetailedRelevantActivity activity)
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
        activity.runOnUiThread(new RelevantDataRunnable(this, response));
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object tag)
    {
        activity.runOnUiThread(new RelevantFailRunnable(this));
    }
}
