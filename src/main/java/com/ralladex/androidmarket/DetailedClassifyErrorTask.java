/*
 * Runnable that updates the category screen after a failed request, choosing between the full-page
 * error state and restoring the load-more footer.
 */
package com.ralladex.androidmarket;

import android.view.View;

class DetailedClassifyErrorTask implements Runnable {

    final DetailedClassifyResponseCallback owner;
    /**
     * 0 for a replacing load; any other value is treated as a load-more. It is set from the
     * callback's request type.
     */
    private final int type;

    DetailedClassifyErrorTask(DetailedClassifyResponseCallback owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.noResultLayout.setVisibility(View.VISIBLE);
            owner.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
            owner.activity.listView.setVisibility(View.GONE);
            // A failed pull-to-refresh (always page 0) closes its header too.
            owner.activity.listView.onRefreshComplete("获取失败");
        } else {
            // A failed load-more keeps the rows already shown and re-enables the footer with a
            // tap-for-more label, so the user can try again.
            owner.activity.listView.setLoadMoreState(true, "点击查看更多");
        }
    }
}
