/*
 * Runnable that applies the related-apps reply: status 200 fills the grid, 102 hides it, and any
 * other status leaves it untouched.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

class DetailedMainRelatedTask implements Runnable {

    final DetailedMainLoadCallback owner;
    private final HttpResponse response;

    DetailedMainRelatedTask(DetailedMainLoadCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.getStatus() == 200) {
            // The parsed list replaces the activity's field even when it is null or empty.
            owner.activity.relevantList = JsonParser.parseAppList(response.getContent());
            // The grid is shown before the size check, so a null or empty list leaves it visible
            // with whatever adapter it already had.
            owner.activity.relevantGrid.setVisibility(View.VISIBLE);
            if (null != owner.activity.relevantList && owner.activity.relevantList.size() > 0) {
                owner.activity.relevantAdapter = new RelevantAdapter(owner.activity.context,
                        owner.activity.relevantList);
                owner.activity.relevantGrid.setAdapter(owner.activity.relevantAdapter);
            }
        } else if (response.getStatus() == 102) {
            owner.activity.relevantGrid.setVisibility(View.GONE);
        }
    }
}
