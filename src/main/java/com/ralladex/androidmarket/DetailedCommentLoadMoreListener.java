/*
 * Load-more callback for the comment list; the paging state is kept by
 * DetailedCommentActivity.loadComments, which this only calls.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

class DetailedCommentLoadMoreListener implements LoadMoreListener {

    /**
     * The screen whose comment list grows; the listener holds it while attached.
     */
    final DetailedCommentActivity activity;

    DetailedCommentLoadMoreListener(DetailedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next comment page; 1 means append.
        activity.loadComments(1);
    }
}
