/*
 * Applies an update-list response on the UI thread. A 200 status parses the content into
 * updateList; when the list has entries, it is shown with a new UpdateListAdapter built with the
 * activity's handler, whose state updater becomes the task manager. An empty result or a 102
 * status shows the empty layout instead.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.UpdateListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

class UpdataListResponseUpdater implements Runnable {
    final UpdataListResponseListener listener;
    private final HttpResponse response;

    UpdataListResponseUpdater(UpdataListResponseListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // Only 200 and 102 are handled; any other status leaves every view as it was.
        if (response.getStatus() == 200) {
            listener.activity.updateList = JsonParser
                    .parseAppList(response.getContent());
            if (listener.activity.updateList.size() > 0) {
                listener.activity.noResultLayout
                        .setVisibility(View.GONE);
                listener.activity.updateListView
                        .setVisibility(View.VISIBLE);
                // The download-all bar needs two or more apps; with exactly one app it is hidden.
                if (listener.activity.updateList.size() > 1) {
                    listener.activity.downRelativeLayout
                            .setVisibility(View.VISIBLE);
                } else {
                    listener.activity.downRelativeLayout
                            .setVisibility(View.GONE);
                }

                // A new adapter is built on every successful response, so the task manager taken
                // from it below replaces any earlier one.
                listener.activity.updateAdapter = new UpdateListAdapter(
                        listener.activity.activityContext, listener.activity.updateList,
                        listener.activity.handler);

                // 设置任务管理
                listener.activity.taskManager = listener.activity.updateAdapter
                        .getStateUpdater();
                listener.activity.updateListView
                        .setAdapter(listener.activity.updateAdapter);
            } else {
                // Unlike the failure callback, an empty result also hides the download-all bar.
                listener.activity.noResultLayout
                        .setVisibility(View.VISIBLE);
                listener.activity.updateListView
                        .setVisibility(View.GONE);
                listener.activity.downRelativeLayout
                        .setVisibility(View.GONE);
            }

        } else if (response.getStatus() == 102) {
            listener.activity.noResultLayout.setVisibility(View.VISIBLE);
            listener.activity.updateListView.setVisibility(View.GONE);
            listener.activity.downRelativeLayout
                    .setVisibility(View.GONE);
        }
    }
}
