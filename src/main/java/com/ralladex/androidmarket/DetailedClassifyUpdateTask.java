/*
 * Runnable that applies a category list reply on the UI thread. Status 200 parses the app list and
 * shows the list. It then sets the load-more footer by comparing the page to pageSize, and either
 * replaces the data with a new adapter (type 0) or appends to the existing one. Status 102 means
 * no data: a replacing load shows the empty panel, and a load-more just turns the footer off.
 * Other statuses change nothing apart from closing the refresh header.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.GameListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

class DetailedClassifyUpdateTask implements Runnable {

    final DetailedClassifyResponseCallback owner;
    private final HttpResponse response;
    /**
     * 0 replaces the list; any other value appends.
     */
    private final int type;
    private final boolean refresh;

    DetailedClassifyUpdateTask(DetailedClassifyResponseCallback owner, HttpResponse response, int type, boolean refresh) {
        this.owner = owner;
        this.response = response;
        this.type = type;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // A pull-to-refresh ends with any reply (102 and empty pages included).
        if (refresh) {
            owner.activity.listView.onRefreshComplete("获取完成");
        }
        if (response.getStatus() == 200) {
            List gameInfoList = JsonParser.parseAppList(response.getContent());
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.noResultLayout.setVisibility(View.GONE);
            owner.activity.listView.setVisibility(View.VISIBLE);
            if (null != gameInfoList && gameInfoList.size() > 0) {
                // A full page means more rows may follow. With pageSize 20, a reply of 20 turns
                // load-more on and a reply of 7 turns it off.
                if (gameInfoList.size() == owner.activity.pageSize) {
                    owner.activity.listView.setLoadMoreState(true, "");
                } else {
                    owner.activity.listView.setLoadMoreState(false, "");
                }
                // The page index is taken from the reply itself rather than incremented locally.
                owner.activity.pageIndex = response.getPage();
                // Type 0 replaces the data and recreates the adapter, so the task manager must be
                // re-read from the new adapter.
                if (type == 0) {
                    owner.activity.dataList.clear();
                    owner.activity.dataList.addAll(gameInfoList);
                    owner.activity.adapter = new GameListAdapter(owner.activity.context,owner.activity.dataList,owner.activity.handler,false,true);
                    owner.activity.listView.setAdapter(owner.activity.adapter);
                    owner.activity.taskManager = owner.activity.adapter.getStateUpdater();
                } else {
                    // Appending assumes an earlier type-0 reply has already created the adapter.
                    owner.activity.dataList.addAll(gameInfoList);
                    owner.activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A null or empty 200 reply only shows a toast; the list stays visible with its
                // previous rows.
                CommonUtil.showToast(owner.activity.context, "没有找到你想要的数据", false);
            }
        } else if (response.getStatus() == 102) {
            if (type == 0) {
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.noResultLayout.setVisibility(View.VISIBLE);
                owner.activity.headTipText.setText("对不起!没找到你想要的数据.");
                owner.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
                // The empty state hides the reload button, whereas the failure task leaves it
                // untouched.
                owner.activity.reloadButton.setVisibility(View.GONE);
                owner.activity.listView.setVisibility(View.GONE);
            } else {
                // On a load-more that finds nothing, the rows already shown stay and the footer is
                // switched off.
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.noResultLayout.setVisibility(View.GONE);
                owner.activity.reloadButton.setVisibility(View.GONE);
                owner.activity.listView.setVisibility(View.VISIBLE);
                owner.activity.listView.setLoadMoreState(false, "");
            }
        }
    }
}
