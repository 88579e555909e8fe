/*
 * Runs on the UI thread with the reply passed from FeedBackResponseListener.onSuccess and ends in
 * one of two outcomes, delegating the non-200 case to FeedBackFailRunnable.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

class FeedBackSuccessRunnable implements Runnable
{
    final FeedBackResponseListener parent;
    private final HttpResponse response;

    FeedBackSuccessRunnable(FeedBackResponseListener parent, HttpResponse response)
    {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run()
    {
        // Only 200 closes the screen. Any other status re-enables submit with the failure
        // message.
        if (response.getStatus() == 200)
        {
            parent.activity.submitButton.setClickable(true);
            CommonUtil.showToast(parent.activity.context, "反馈成功，谢谢使用...", false);

            parent.activity.finish();
        }
        else
        {
            // run is called directly rather than posted, since this code already runs on the UI
            // thread.
            new FeedBackFailRunnable(parent).run();
        }
    }
}
