/*
 * Closes the per-app feedback screen on a click by calling finish on the activity held since
 * construction.
 */
package com.ralladex.androidmarket;

import android.view.View;

class FeedBackByAppCloseClickListener implements View.OnClickListener
{
    final FeedBackByAppActivity activity;

    FeedBackByAppCloseClickListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
