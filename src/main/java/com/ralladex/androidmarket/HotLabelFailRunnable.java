/*
 * Runnable, built with SearchResponseListener, that swaps the hot-label progress bar for the
 * no-result layout with a network failure tip; it touches views, so it must run on the UI thread.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**----------------------------------------------
 * 接口回调响应 - 加载热门标签
 *-----------------------------------------------
 */
class HotLabelFailRunnable implements Runnable {
    final SearchResponseListener listener;

    HotLabelFailRunnable(SearchResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the progress bar and shows the failure tip; the search box still works.
     */
    @Override
    public void run() {
        listener.activity.progressBar.setVisibility(View.GONE);
        listener.activity.noResultLayout.setVisibility(View.VISIBLE);
        listener.activity.headTip.setText("加载失败，请检查网络后重试");
        // The reload button is hidden in this state, so no retry is offered here.
        listener.activity.reloadButton.setVisibility(View.GONE);
    }
}
