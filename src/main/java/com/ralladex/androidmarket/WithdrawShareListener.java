/*
 * Shares the shown app through ShareUtils. It passes the activity, the app name, empty strings in
 * the third and last slots, and a Chinese text built from 我正在用, the app name, ,下载地址： and the app's
 * download URL.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.ShareUtils;

/**----------------------------------------------
 * 分享
 *-----------------------------------------------
 */
class WithdrawShareListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawShareListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ShareUtils.share(
                activity,
                activity.gameInfo.getName(),
                "",
                "我正在用"
                        + activity.gameInfo.getName()
                        + "" + ",下载地址："
                        + activity.gameInfo.getDownloadUrl(), "");
    }
}
