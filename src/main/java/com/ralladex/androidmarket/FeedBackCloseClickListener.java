/*
 * Closes the general feedback screen on a click by calling finish on its activity.
 */
package com.ralladex.androidmarket;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener
{
    final FeedBackActivity activity;

    FeedBackCloseClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
