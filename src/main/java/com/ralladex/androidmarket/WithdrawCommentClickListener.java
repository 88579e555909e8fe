/*
 * Opens the comment bar only when the app shown in WithdrawActivity is installed, checked by its
 * package name; the comment layout then replaces the detonate layout.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

/**----------------------------------------------
 * 发表评论 禁止
 *-----------------------------------------------
 */
class WithdrawCommentClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawCommentClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isAppInstalled(activity.appContext,
                activity.gameInfo.getPackageName())) {

            activity.commentLayout.setVisibility(View.VISIBLE);
            activity.detonateLayout.setVisibility(View.GONE);
        } else {
            // Otherwise a toast explains why, the pager returns to the first page, and a broadcast
            // with the come.market.app.comment action goes out to any receiver registered for it.
            CommonUtil.showToast(activity.appContext,
                    "你还没有安装此应用，不能评论!", false);
            activity.viewPager.setCurrentItem(0);

            Intent intent = new Intent();
            intent.setAction("come.market.app.comment");
            activity.sendBroadcast(intent);
        }
    }
}
