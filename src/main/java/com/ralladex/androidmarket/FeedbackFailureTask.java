package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;

class FeedbackFailureTask implements Runnable {
    final FeedBackByAppResponseListener page;

    FeedbackFailureTask(FeedBackByAppResponseListener feedBackByAppResponseListener) {
        this.page = feedBackByAppResponseListener;
    }

    @Override
    public void run() {
        this.page.activity.submitButton.setClickable(true);
        CommonUtil.showToast(this.page.activity.context, "反馈失败，请检查你的网络...", false);
    }
}
