/*
 * Network callback that applies each result through runOnUiThread, so view changes happen on the
 * UI thread whichever thread calls back. A success with status 200 and a non-empty parsed list
 * replaces relatedItems and binds a new RecommendAdapter. Every other outcome, including failure,
 * hides the recommend block.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.RecommendAdapter;
import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

/**
 * Reply of SearchActivity.loadRecommendations: fills the recommended grid, or hides its block when
 * nothing came.
 */
class RecommendCallback implements NetworkCallback {
    final SearchActivity activity;

    RecommendCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The start of the request changes nothing on screen.
     */
    @Override
    public void onStart(int taskId) {
    }

    @Override
    public void onSuccess(int taskId, final HttpResponse response, Object extra) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A status other than 200 is treated the same as an empty result.
                List list = response.getStatus() == 200 ? JsonParser.parseAppList(response.getContent()) : null;
                if (list != null && list.size() > 0) {
                    activity.relatedItems.clear();
                    activity.relatedItems.addAll(list);
                    // The adapter is built over relatedItems itself, so it shows exactly the items
                    // just copied in.
                    activity.recommendAdapter = new RecommendAdapter(activity.activityContext, activity.relatedItems);
                    activity.relatedGrid.setAdapter(activity.recommendAdapter);
                    activity.recommendLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.recommendLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFailure(int taskId, HttpResponse response, Object extra) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // On failure the block is hidden and any earlier recommendations are left
                // unchanged in relatedItems.
                activity.recommendLayout.setVisibility(View.GONE);
            }
        });
    }
}
