/*
 * Load-more listener for the category list that asks the activity for more rows.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**
 * 游戏分类列表加载更多监听器
 */
class DetailedClassifyLoadMoreListener implements LoadMoreListener {

    final DetailedClassifyActivity activity;

    DetailedClassifyLoadMoreListener(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Passes 1 where the refresh and retry listeners pass 0, and false where pull-to-refresh
        // passes true.
        activity.loadPage(1,false);
    }
}
