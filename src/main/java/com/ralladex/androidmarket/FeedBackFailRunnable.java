/*
 * Runs on the UI thread after a failed feedback submit: it makes the submit button clickable again
 * and shows a short failure toast.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class FeedBackFailRunnable implements Runnable
{
    final FeedBackResponseListener parent;

    FeedBackFailRunnable(FeedBackResponseListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.submitButton.setClickable(true);
        CommonUtil.showToast(parent.activity.context, "反馈失败，请检查你的网络...", false);
    }
}
