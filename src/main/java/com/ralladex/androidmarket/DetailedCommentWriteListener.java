/*
 * Click handler for the send button. It submits a comment only if the game is installed; otherwise
 * it shows a toast and sends nothing.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

/**
 * 写评论
 */
class DetailedCommentWriteListener implements View.OnClickListener {

    final DetailedCommentActivity activity;

    DetailedCommentWriteListener(DetailedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isAppInstalled(activity.context, activity.gameInfo.getPackageName())) {
            activity.submitComment();
        } else {
            CommonUtil.showToast(activity.context, "你还没有安装此应用，不能评论!",
                    false);
        }
    }
}
