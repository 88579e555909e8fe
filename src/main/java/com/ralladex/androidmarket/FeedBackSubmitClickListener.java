/*
 * Validates and sends general feedback: only the content must be non-empty and not blank, while
 * the contact text may be empty. Both are encoded with AppVersionUtil.encode before
 * submitFeedback.
 */
package com.ralladex.androidmarket;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;

class FeedBackSubmitClickListener implements View.OnClickListener
{
    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String contactStr = activity.contactEdit.getText().toString();
        String contentStr = activity.contentEdit.getText().toString();

        if (!TextUtils.isEmpty(contentStr) && !CommonUtil.isBlank(contentStr))
        {
            // Submit stays disabled until FeedBackFailRunnable or FeedBackSuccessRunnable makes it
            // clickable again.
            activity.submitButton.setClickable(false);

            activity.submitFeedback(AppVersionUtil.encode(contactStr), AppVersionUtil.encode(contentStr));
        }
        else
        {
            CommonUtil.showToast(activity.context, "反馈内容不能为空!", false);
        }
    }
}
