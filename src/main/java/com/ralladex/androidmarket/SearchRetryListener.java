package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**----------------------------------------------
 * 点击重新加载
 *-----------------------------------------------
 */
class SearchRetryListener implements LoadMoreListener{
    final SearchActivity activity;

    SearchRetryListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the next page (type 1) with the keyword the activity currently holds; it is also the
     * retry after a failed page.
     */
    @Override
    public void onLoadMore() {
        // 点击重新加载
        activity.search(1, activity.searchKey, false);
    }
}
