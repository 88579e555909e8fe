/*
 * Click handler that shares the game using the same message form as the app share listener, but
 * passes the activity itself as the context.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.ShareUtils;

class DetailedMainShareListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainShareListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.share(activity, activity.gameInfo.getName(),"","我正在用"
                + activity.gameInfo.getName() + ",下载地址："
                + activity.gameInfo.getDownloadUrl(),"");
    }
}
