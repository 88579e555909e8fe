/*
 * Re-enables the feedback activity's submit button so the user can try again, then shows a short
 * network-failure toast; it touches views, so it must run on the UI thread.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class FeedbackFailureTask implements Runnable {
    final FeedBackByAppResponseListener parent;

    FeedbackFailureTask(FeedBackByAppResponseListener feedBackByAppResponseListener) {
        this.parent = feedBackByAppResponseListener;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setClickable(true);
        CommonUtil.showToast(this.parent.activity.context, "反馈失败，请检查你的网络...", false);
    }
}
