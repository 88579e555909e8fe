/*
 * Click handler on the about screen that opens the feedback page through CommonUtil, passing the
 * activity's context and a fixed service key.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

class AboutFeedbackListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.openFeedback(activity.context, "YOUR_SERVICE_KEY");
    }
}
