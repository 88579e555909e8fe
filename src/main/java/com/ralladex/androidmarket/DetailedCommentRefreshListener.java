package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

class DetailedCommentRefreshListener implements LoadMoreListener {

    final DetailedCommentActivity activity;

    DetailedCommentRefreshListener(DetailedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next comment page; 1 means append.
        activity.loadComments(1);
    }
}
