/*
 * Click handler for the category screen's reload button.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * "游戏分类"模块重新加载按钮监听器
 */
class DetailedClassifyRetryListener implements View.OnClickListener {

    final DetailedClassifyActivity activity;

    DetailedClassifyRetryListener(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //重新加载
        activity.progressBar.setVisibility(View.VISIBLE);
        // The spinner is shown and the error panel hidden before loading, so the user sees
        // progress instead of the old failure.
        activity.noResultLayout.setVisibility(View.GONE);
        // Passes 0 like pull-to-refresh, but without its refresh flag.
        activity.loadPage(0,false);
    }
}
