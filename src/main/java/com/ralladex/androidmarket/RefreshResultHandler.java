/*
 * Applies a successful boutique list response on the UI thread. A status 200 body is parsed into a
 * ListResponse; a non-empty page replaces boutiqueList on refresh or plain load and is appended on
 * load-more, while an empty page only updates the header or footer. Status 102 ends load-more, and
 * a null response or unparsable body reports failure. Every path ends by syncing the empty view,
 * list visibility and progress indicator with boutiqueList.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.parser.AppListParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;
import com.ralladex.androidmarket.model.ListResponse;

import java.util.List;

class RefreshResultHandler implements Runnable {
    final RefreshCallback parent;
    private final HttpResponse response;
    private final boolean isLoadMore;
    /**
     * True only for pull-to-refresh. With both flags false, as from the reload button, an empty
     * page or status 102 leaves the header untouched, while a parse failure or null response still
     * calls onRefreshComplete.
     */
    private final boolean isPullRefresh;

    RefreshResultHandler(RefreshCallback refreshCallback, HttpResponse httpResponse, boolean isLoadMore, boolean isPullRefresh) {
        this.parent = refreshCallback;
        this.response = httpResponse;
        this.isLoadMore = isLoadMore;
        this.isPullRefresh = isPullRefresh;
    }

    @Override
    public void run() {
        if (this.response != null) {
            int status = this.response.getStatus();
            if (status == 200) {
                CommonUtil.log(this.response.getContent());
                ListResponse responseResult = AppListParser.parseListResponse(this.response.getContent());
                if (responseResult != null) {
                    List responseList = responseResult.getList();
                    if (responseList.isEmpty()) {
                        if (this.isLoadMore) {
                            this.parent.activity.boutiqueListView.setLoadMoreState(true, "没有找到你想要的数据");
                        } else if (this.isPullRefresh) {
                            this.parent.activity.boutiqueListView.onRefreshComplete("刷新成功");
                        }
                    } else {
                        // Only load-more appends; other loads replace the list, so page 1 after a
                        // refresh does not duplicate items.
                        if (!this.isLoadMore) {
                            this.parent.activity.boutiqueList.clear();
                        }
                        this.parent.activity.boutiqueList.addAll(responseList);
                        this.parent.activity.boutiqueAdapter.notifyDataSetChanged();
                        // Load-more is on after any filled page (the list's footer starts off).
                        this.parent.activity.boutiqueListView.setLoadMoreState(true, "");
                        if (this.isLoadMore) {
                            // pageNumber advances only after a non-empty load-more page, so
                            // LoadMoreCallback asks for the same next page again after an empty or
                            // failed one.
                            this.parent.activity.pageNumber.incrementAndGet();
                            this.parent.activity.boutiqueListView.setLoadMoreState(true, "获取成功");
                        } else if (this.isPullRefresh) {
                            this.parent.activity.boutiqueListView.onRefreshComplete("刷新成功");
                        }
                    }
                } else if (this.isLoadMore) {
                    this.parent.activity.boutiqueListView.setLoadMoreState(true, "没有找到你想要的数据");
                } else {
                    this.parent.activity.boutiqueListView.onRefreshComplete("刷新失败");
                }
            } else if (status == 102) {
                if (this.isLoadMore) {
                    this.parent.activity.boutiqueListView.setLoadMoreState(false, "没有找到你想要的数据");
                } else if (this.isPullRefresh) {
                    this.parent.activity.boutiqueListView.onRefreshComplete("刷新失败");
                }
            }
        } else if (this.isLoadMore) {
            this.parent.activity.boutiqueListView.setLoadMoreState(true, "没有找到你想要的数据");
        } else {
            this.parent.activity.boutiqueListView.onRefreshComplete("刷新失败");
        }
        if (this.parent.activity.boutiqueList.isEmpty()) {
            this.parent.activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            // A hidden list is made visible again as soon as it holds items.
            if (this.parent.activity.boutiqueListView.getVisibility() == View.GONE) {
                this.parent.activity.boutiqueListView.setVisibility(View.VISIBLE);
            }
            this.parent.activity.noResultView.setVisibility(View.GONE);
        }
        this.parent.activity.hideProgress();
    }
}
