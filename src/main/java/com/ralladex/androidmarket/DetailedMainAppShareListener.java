package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.ShareUtils;

class DetailedMainAppShareListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainAppShareListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same share text as the share button, but passes activity.context as the context.
        ShareUtils.share(activity.context, activity.gameInfo.getName(),"","我正在用"
                + activity.gameInfo.getName() + ",下载地址："
                + activity.gameInfo.getDownloadUrl(),"");
    }
}
