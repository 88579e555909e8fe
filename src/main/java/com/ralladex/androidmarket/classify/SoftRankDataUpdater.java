/*
 * Applies a software-rank reply to the activity's views and to its shared fields items, page,
 * adapter and downloadStore. Status 200 with items decides load-more from whether a full page came
 * back, stores the response's page, and either rebuilds GameListAdapter (fourth argument true) or
 * notifies the existing one. Status 102 shows the empty panel on a first load and only ends
 * load-more otherwise. Other statuses touch nothing past the refresh header.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

/**
 * Data updater - updates UI with software rank list data
 */
class SoftRankDataUpdater implements Runnable {
    final SoftRankResponseCallback wrapper;
    private final HttpResponse response;
    // 0 reloads the list, anything else appends to it
    private final int action;
    /**
     * True when the request came from pull-to-refresh.
     */
    private final boolean refresh;
    
    SoftRankDataUpdater(SoftRankResponseCallback wrapper, HttpResponse response, int action, boolean refresh) {
        this.wrapper = wrapper;
        this.response = response;
        this.action = action;
        this.refresh = refresh;
    }
    
    @Override
    public void run() {
        // A pull-to-refresh ends with any reply (102 and empty pages included).
        if (refresh) {
            wrapper.activity.listView.onRefreshComplete("获取完成");
        }
        if (response.getStatus() == 200) {
            // Null or empty results fall through to the toast branch.
            List<GameInfo> newItems = JsonParser.parseAppList(response.getContent());
            wrapper.activity.progressBar.setVisibility(View.GONE);
            wrapper.activity.noResultLayout.setVisibility(View.GONE);
            wrapper.activity.listView.setVisibility(View.VISIBLE);
            if (newItems != null && newItems.size() > 0) {
                // e.g. with pageSize 20, exactly 20 rows enable load-more and 7 disable it; an
                // empty reply never reaches this test.
                if (newItems.size() == wrapper.activity.pageSize) {
                    wrapper.activity.listView.setLoadMoreState(true, "");
                } else {
                    wrapper.activity.listView.setLoadMoreState(false, "");
                }
                // Taken from the response and set only when rows arrived, so an empty reply keeps
                // the old page.
                wrapper.activity.page = response.getPage();
                if (action == 0) {
                    // The shared items list is cleared and refilled in place, so the activity
                    // keeps one list object.
                    wrapper.activity.items.clear();
                    wrapper.activity.items.addAll(newItems);
                    wrapper.activity.adapter = new GameListAdapter(wrapper.activity.context, wrapper.activity.items, wrapper.activity.handler, true, false);
                    // Read from the freshly built adapter so download state updates go to the one
                    // now attached.
                    wrapper.activity.downloadStore = wrapper.activity.adapter.getStateUpdater();
                    wrapper.activity.listView.setAdapter(wrapper.activity.adapter);
                } else {
                    // This branch needs an adapter left by an earlier action-0 reply;
                    // notifyDataSetChanged then shows the appended rows.
                    wrapper.activity.items.addAll(newItems);
                    wrapper.activity.adapter.notifyDataSetChanged();
                }
            } else {
                // The list is already visible here, and load-more keeps its previous state; only
                // the toast reports the empty page.
                CommonUtil.showToast(wrapper.activity.context, "没有找到你想要的数据", false);
            }
        } else if (response.getStatus() == 102) {
            // A first load with no data shows the empty panel with no reload button; a later page
            // keeps the list and ends load-more.
            if (action == 0) {
                wrapper.activity.progressBar.setVisibility(View.GONE);
                wrapper.activity.noResultLayout.setVisibility(View.VISIBLE);
                wrapper.activity.headTip.setText("对不起!没找到你想要的数据.");
                wrapper.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
                wrapper.activity.reloadButton.setVisibility(View.GONE);
                wrapper.activity.listView.setVisibility(View.GONE);
            } else {
                wrapper.activity.progressBar.setVisibility(View.GONE);
                wrapper.activity.noResultLayout.setVisibility(View.GONE);
                wrapper.activity.reloadButton.setVisibility(View.GONE);
                wrapper.activity.listView.setVisibility(View.VISIBLE);
                wrapper.activity.listView.setLoadMoreState(false, "");
            }
        }
    }
}
