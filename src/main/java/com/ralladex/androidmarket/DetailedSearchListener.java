/*
 * Click handler on the detail screen that starts SearchActivity while keeping this screen on the
 * back stack.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

/**
 * 详情页面搜索按钮监听器
 */
class DetailedSearchListener implements View.OnClickListener {

    final DetailedActivity activity;

    DetailedSearchListener(DetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
