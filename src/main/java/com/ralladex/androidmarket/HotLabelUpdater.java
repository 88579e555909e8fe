/*
 * Holds one HTTP response and, when run on the UI thread, turns it into the search screen's
 * hot-label state through the listener's activity. On 200 the labels are parsed; if any came, they
 * are copied into hotLabels and bound to a new adapter built with the current pageIndex. On 102
 * the no-data tip replaces the label area.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.SearchLabelAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

/**
 * Applies a hot-label response on the UI thread; statuses other than 200 and 102 change nothing
 * and leave the progress bar as it was.
 */
class HotLabelUpdater implements Runnable {
    final SearchResponseListener listener;
    /**
     * Captured at construction; run reads only this response, however late it is posted.
     */
    private final HttpResponse response;

    HotLabelUpdater(SearchResponseListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        CommonUtil.log("responseInfo.getStatus()  ==== "
                + response.getStatus());
        if (response.getStatus() == 200) {
            // A null or empty result is handled by the size check below, so no branch dereferences
            // it.
            List temHotList = JsonParser
                    .parseHotLabels(response.getContent());

            listener.activity.progressBar.setVisibility(View.GONE);
            listener.activity.noResultLayout.setVisibility(View.GONE);
            // The label area is shown on 200 even when the parsed list is null or empty.
            listener.activity.labelLayout.setVisibility(View.VISIBLE);
            // A null or empty list keeps the previous hot labels and adapter; otherwise the labels
            // are replaced, not appended to.
            if (temHotList != null && temHotList.size() > 0) {
                listener.activity.hotLabels.clear();
                listener.activity.hotLabels.addAll(temHotList);
                // The new adapter wraps temHotList itself rather than hotLabels; right after the
                // copy, both hold the same items.
                listener.activity.searchAdapter = new SearchLabelAdapter(
                        listener.activity.activityContext, temHotList, listener.activity.pageIndex);
                listener.activity.labelGrid.setAdapter(listener.activity.searchAdapter);
            }
        } else if (response.getStatus() == 102) {
            listener.activity.progressBar.setVisibility(View.GONE);
            listener.activity.noResultLayout.setVisibility(View.VISIBLE);
            listener.activity.headTip.setText("对不起!没找到你想要的数据.");
            listener.activity.reloadButton.setVisibility(View.GONE);
            listener.activity.labelLayout.setVisibility(View.GONE);
        }
    }
}
