/*
 * Click handler on the settings screen that starts SearchActivity; the settings activity is not
 * finished, so leaving search comes back here.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

/**
 * 设置页面搜索按钮监听器
 */
class CommonSetSearchListener implements View.OnClickListener {

    final CommonSetActivity activity;

    CommonSetSearchListener(CommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
