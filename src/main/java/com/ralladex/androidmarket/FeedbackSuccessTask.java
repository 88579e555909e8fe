/*
 * Settles a feedback submission: status 200 shows a thank-you toast and closes the activity, and
 * any other status falls through to FeedbackFailureTask.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

class FeedbackSuccessTask implements Runnable {
    final FeedBackByAppResponseListener parent;
    private final HttpResponse response;

    FeedbackSuccessTask(FeedBackByAppResponseListener feedBackByAppResponseListener, HttpResponse response) {
        this.parent = feedBackByAppResponseListener;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.getStatus() == 200) {
            CommonUtil.showToast(this.parent.activity.context, "反馈成功，谢谢使用...", false);
            this.parent.activity.finish();
        } else {
            // Called directly rather than posted, so failure handling happens in this same pass.
            new FeedbackFailureTask(this.parent).run();
        }
    }
}
