/*
 * Click handler on the comment title that opens the comment input only when the game is installed
 * on the device.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

/**
 * 参与评论的标题监听器
 */
class DetailedCommentGuardListener implements View.OnClickListener {

    final DetailedCommentActivity activity;

    DetailedCommentGuardListener(DetailedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Installation is checked by package name; when the game is present, the send panel
        // replaces the other panel.
        if (CommonUtil.isAppInstalled(activity.context, activity.gameInfo.getPackageName())) {
            activity.sendLayout.setVisibility(View.VISIBLE);
            activity.detonateLayout.setVisibility(View.GONE);
        } else {
            CommonUtil.showToast(activity.context, "你还没有安装此应用，不能评论!",
                    false);
            // Otherwise the user is warned and a broadcast with the action below is sent for any
            // registered receiver.
            Intent intent = new Intent();
            intent.setAction("come.market.app.comment");
            activity.context.sendBroadcast(intent);
        }
    }
}
