/*
 * Wired to the comment list's load-more event. Each trigger requests another batch with tag 1, so
 * the results are appended to what is already shown.
 */
package com.ralladex.androidmarket.view;

class CommentLoadMoreListener implements com.ralladex.androidmarket.common.util.LoadMoreListener {
    final GameDetailFragment fragment;
    
    CommentLoadMoreListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoadMore() {
        fragment.loadComments(1);
    }
}
