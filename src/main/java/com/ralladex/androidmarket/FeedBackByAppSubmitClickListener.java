/*
 * Validates and sends feedback about one app. The text must be non-empty and not blank, and the
 * app's package must be installed; only then is the submit button disabled and the encoded text
 * passed to submitFeedback. Each failed check shows its own toast.
 */
package com.ralladex.androidmarket;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;

class FeedBackByAppSubmitClickListener implements View.OnClickListener
{
    final FeedBackByAppActivity activity;

    FeedBackByAppSubmitClickListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String contentStr = activity.contentEdit.getText().toString();

        if (!TextUtils.isEmpty(contentStr) && !CommonUtil.isBlank(contentStr))
        {
            //是否安装
            boolean isInstalled = CommonUtil.isAppInstalled(activity.context, activity.gameInfo.getPackageName());

            if (isInstalled)
            {
                // Disabling submit before sending blocks repeated submits until something makes
                // the button clickable again.
                activity.submitButton.setClickable(false);

                activity.submitFeedback(AppVersionUtil.encode(contentStr));
            }
            else
            {
                CommonUtil.showToast(activity.context, "你还没有安装此应用，不能举报!", false);
            }
        }
        else
        {
            CommonUtil.showToast(activity.context, "反馈内容不能为空!", false);
        }
    }
}
