package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.util.LoadMoreListener;

/**
 * Requests the page after pageNumber in load-more mode; pageNumber itself advances only when
 * RefreshResultHandler receives a non-empty page.
 */
class LoadMoreCallback implements LoadMoreListener {
    final MainBoutiqueActivity activity;

    LoadMoreCallback(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadBoutique(this.activity.pageNumber.get() + 1, true, false);
    }
}
