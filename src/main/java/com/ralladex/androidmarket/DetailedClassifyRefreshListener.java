/*
 * Pull-to-refresh listener for the category list.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.RefreshListener;

/**
 * "游戏分类"模块刷新监听器
 */
class DetailedClassifyRefreshListener implements RefreshListener {

    final DetailedClassifyActivity activity;

    DetailedClassifyRefreshListener(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Passes 0 with the refresh flag set; it is the only category listener here that passes
        // true.
        activity.loadPage(0,true);
    }
}
