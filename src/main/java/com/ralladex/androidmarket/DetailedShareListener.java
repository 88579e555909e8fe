/*
 * Click handler on the detail screen that shares the game's name and download address, using the
 * same message form as the other share listeners.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.ShareUtils;

/**
 * 详情页面分享按钮监听器
 */
class DetailedShareListener implements View.OnClickListener {

    final DetailedActivity activity;

    DetailedShareListener(DetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.share(activity, activity.gameInfo.getName(),"","我正在用"
                + activity.gameInfo.getName() + ",下载地址："
                + activity.gameInfo.getDownloadUrl(),"");
    }
}
