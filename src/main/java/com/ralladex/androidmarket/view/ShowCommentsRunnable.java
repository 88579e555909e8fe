package com.ralladex.androidmarket.view;

import android.view.View;

class ShowCommentsRunnable implements Runnable {
    final CommentCallback parent;

    ShowCommentsRunnable(CommentCallback callback) {
        this.parent = callback;
    }

    /**
     * Failure path: shows the list and hides the progress view, keeping whatever comments were
     * already loaded; with none loaded, the no-result view offers the retry.
     */
    public void run() {
        this.parent.fragment.commentListView.setVisibility(View.VISIBLE);
        this.parent.fragment.progressBar.setVisibility(View.GONE);
        this.parent.fragment.noResultLayout.setVisibility(
                parent.fragment.commentList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
