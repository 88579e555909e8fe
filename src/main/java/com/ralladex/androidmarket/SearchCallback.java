/*
 * Handles the network reply of one search request and switches SearchActivity between its result
 * list, its no-result panel and its label and recommend panels. Status 200 parses an app list,
 * which either replaces resultItems or extends it. Status 102 means nothing was found. A failure
 * shows the reload panel or turns load-more back on. Every path reads and writes the activity's
 * fields directly, so the activity's views must already exist before any search is started.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

/**
 * Reply of SearchActivity.search. Type 0 (a new search) replaces the result list and its adapter;
 * any other type appends the next page. The keyword becomes the activity's searchKey, which
 * load-more and reload search again.
 */
class SearchCallback implements NetworkCallback {
    final SearchActivity activity;
    private final int type;

    SearchCallback(SearchActivity activity, String keyword, int type, boolean cancel) {
        this.activity = activity;
        this.type = type;
        // This is stored when the callback is built, before any reply arrives.
        // SearchReloadListener and load-more therefore repeat this keyword even if the request
        // fails.
        activity.searchKey = keyword;
    }

    @Override
    public void onStart(int taskId) {
    }

    @Override
    public void onSuccess(int taskId, final HttpResponse response, Object extra) {
        // Every view change is posted with runOnUiThread, because views may only be touched on the
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A status other than 200 or 102 changes nothing, so the progress bar stays as it
                // was.
                if (response.getStatus() == 200) {
                    List list = JsonParser.parseAppList(response.getContent());
                    activity.progressBar.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.GONE);
                    activity.labelLayout.setVisibility(View.GONE);
                    activity.recommendLayout.setVisibility(View.GONE);
                    activity.resultList.setVisibility(View.VISIBLE);
                    // A null or empty parsed list only shows a toast. The result list has already
                    // been made visible above.
                    if (list != null && list.size() > 0) {
                        // A full page (20) keeps load-more on.
                        activity.resultList.setLoadMoreState(list.size() == activity.pageSize, "");
                        // Stores the page number that the server reports for this reply.
                        activity.lastPage = response.getPage();
                        if (type == 0) {
                            // A new search drops the old results and builds a fresh adapter. The
                            // activity's taskManager is switched to that adapter's state updater.
                            activity.resultItems.clear();
                            activity.resultItems.addAll(list);
                            activity.resultAdapter = new GameListAdapter(activity.activityContext,
                                    activity.resultItems, activity.handler, false, true);
                            activity.taskManager = activity.resultAdapter.getStateUpdater();
                            activity.resultList.setAdapter(activity.resultAdapter);
                        } else {
                            // This relies on resultAdapter having been made by an earlier type-0
                            // reply. For example, 20 rows plus a page of 7 gives 27 rows, and
                            // load-more is turned off because 7 is not a full page.
                            activity.resultItems.addAll(list);
                            activity.resultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        CommonUtil.showToast(activity.activityContext, "没有找到你想要的数据", false);
                    }
                } else if (response.getStatus() == 102) {
                    // On a new search, status 102 shows the no-result panel without the reload
                    // button. On a later page it only turns load-more off.
                    if (type == 0) {
                        activity.progressBar.setVisibility(View.GONE);
                        activity.noResultLayout.setVisibility(View.VISIBLE);
                        activity.headTip.setText("对不起!没找到你想要的数据.");
                        activity.reloadButton.setVisibility(View.GONE);
                        activity.resultList.setVisibility(View.GONE);
                    } else {
                        activity.resultList.setLoadMoreState(false, "");
                    }
                }
            }
        });
    }

    /**
     * A failed new search shows the failure panel with its reload button; a failed next page
     * offers load-more again.
     */
    @Override
    public void onFailure(int taskId, HttpResponse response, Object extra) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (type == 0) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.noResultLayout.setVisibility(View.VISIBLE);
                    activity.headTip.setText("加载失败，请检查网络后重试");
                    activity.reloadButton.setVisibility(View.VISIBLE);
                    activity.resultList.setVisibility(View.GONE);
                } else {
                    // Load-more stays on with the 点击查看更多 label, so the user can ask for the same
                    // page again.
                    activity.resultList.setLoadMoreState(true, "点击查看更多");
                }
            }
        });
    }
}
