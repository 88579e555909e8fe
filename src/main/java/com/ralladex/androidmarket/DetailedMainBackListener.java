/*
 * Click handler for the detail page's back button; finishing the activity returns to the previous
 * screen.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * 详情页面返回按钮监听器
 */
class DetailedMainBackListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainBackListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
