/*
 * Applies one recommend-list reply to the page's widgets and is meant to run as a Runnable. It
 * first closes a pending pull-to-refresh and then branches on status. Status 200 parses the app
 * list and either replaces items under a new adapter (action 0) or appends to them. Status 102
 * shows the empty screen on a first load, or else just switches load-more off. Any other status
 * changes nothing beyond the refresh header.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;

import java.util.List;

/**
 * 刷新加载推荐游戏列表
 */
class RecommendListTask implements Runnable {

	private final com.ralladex.androidmarket.model.HttpResponse response;
	private final int action;
	private final boolean refresh;
	final RecommendPage owner;

	RecommendListTask(RecommendPage owner, com.ralladex.androidmarket.model.HttpResponse response, int action, boolean refresh) {
		this.owner = owner;
		this.response = response;
		this.action = action;
		this.refresh = refresh;
	}

	public void run() {
		List list = null;
		// A pull-to-refresh ends with any reply (102 and empty pages included).
		if (refresh) {
			owner.activity.listView.onRefreshComplete("获取完成");
		}

		CommonUtil.log("getGameRecommendList ** responseInfo.getStatus()  ==== "
						+ response.getStatus());

		if (response.getStatus() == 200) {

			// Even a null or empty parse swaps the error panel for the list; it then ends in a
			// toast, with items and page left as they were.
			list = JsonParser.parseAppList(response.getContent());
			owner.activity.progressBar.setVisibility(View.GONE);
			owner.activity.noResultLayout.setVisibility(View.GONE);
			owner.activity.listView.setVisibility(View.VISIBLE);
			if (list != null && list.size() > 0) {
				// A full page means more may follow, so load-more stays on: with pageSize 20, 20
				// items keep it on and 7 items turn it off.
				if (list.size() == owner.activity.pageSize) {
					owner.activity.listView.setLoadMoreState(true, "");
				} else {
					owner.activity.listView.setLoadMoreState(false, "");
				}
				// The page number from the reply becomes the current page, and the next load-more
				// builds on it.
				owner.activity.page = response.getPage();

				// action 0 replaces the list and builds a new adapter. downloadStore must be
				// taken from that adapter so status updates reach the rows now shown.
				if (action == 0) {
					owner.activity.items.clear();
					owner.activity.items.addAll(list);
					owner.activity.adapter = new GameListAdapter(owner.activity.context, owner.activity.items,
							owner.activity.handler, false, false);
					owner.activity.downloadStore = owner.activity.adapter.getStateUpdater();
					owner.activity.listView.setAdapter(owner.activity.adapter);
				} else {
					// Appending reuses the adapter and downloadStore set up by an earlier action-0
					// reply.
					owner.activity.items.addAll(list);
					owner.activity.adapter.notifyDataSetChanged();
				}
			} else {
				CommonUtil.showToast(owner.activity.context, "没有找到你想要的数据", false);
			}
		} else if (response.getStatus() == 102) {// 102 表示数据为空
			// On a first load the empty image and message replace the list, and the reload button
			// is hidden.
			if (action == 0) {
				owner.activity.progressBar.setVisibility(View.GONE);
				owner.activity.noResultLayout.setVisibility(View.VISIBLE);
				owner.activity.headTip.setText("对不起!没找到你想要的数据.");
				owner.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
				owner.activity.reloadButton.setVisibility(View.GONE);
				owner.activity.listView.setVisibility(View.GONE);
			} else {
				// On load-more, 102 means no further pages: the list stays visible and load-more
				// is switched off.
				owner.activity.progressBar.setVisibility(View.GONE);
				owner.activity.noResultLayout.setVisibility(View.GONE);
				owner.activity.reloadButton.setVisibility(View.GONE);
				owner.activity.listView.setVisibility(View.VISIBLE);
				owner.activity.listView.setLoadMoreState(false, "");// 加载更多
			}
		}

	}
}
