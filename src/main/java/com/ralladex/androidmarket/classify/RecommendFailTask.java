package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;

/**
 * 加载获取数据异常页面
 */
class RecommendFailTask implements Runnable {

	final RecommendPage owner;
	private final int action;

	RecommendFailTask(RecommendPage owner, int action) {
		this.owner = owner;
		this.action = action;
	}

	/**
	 * action 0 (first load) swaps the list for the error screen. Otherwise the list stays and
	 * load-more offers a retry.
	 */
	public void run() {
		if (action == 0) {
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.noResultLayout.setVisibility(View.VISIBLE);
			owner.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
			owner.activity.listView.setVisibility(View.GONE);
			// A failed pull-to-refresh (always page 0) closes its header too.
			owner.activity.listView.onRefreshComplete("获取失败");
		} else {
			owner.activity.listView.setLoadMoreState(true, "点击查看更多");
		}
	}
}
