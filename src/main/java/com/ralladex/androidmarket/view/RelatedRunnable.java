/*
 * Applies the related-apps response on the UI thread, storing the parsed list on the fragment and
 * binding it to the grid.
 */
package com.ralladex.androidmarket.view;

import android.view.View;

import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

class RelatedRunnable implements Runnable {
    final RelatedCallback parent;
    private final HttpResponse response;

    RelatedRunnable(RelatedCallback callback,
            HttpResponse response) {
        this.parent = callback;
        this.response = response;
    }

    public void run() {
        if (response.getStatus() == 200) {
            parent.fragment.relevantList = JsonParser
                    .parseAppList(response.getContent());
            // A 200 response makes the grid visible even when the parsed list is null or empty.
            // The adapter is created only for a non-empty list.
            parent.fragment.relevantGrid.setVisibility(View.VISIBLE);
            if ((this.parent.fragment.relevantList != null)
                    && (this.parent.fragment.relevantList.size() > 0)) {
                parent.fragment.relevantAdapter = new RelevantAdapter(parent.fragment.activity,
                        parent.fragment.relevantList);
                parent.fragment.relevantGrid
                        .setAdapter(parent.fragment.relevantAdapter);
            }
        }
        else if (response.getStatus() == 102) {
            // Status 102 hides the grid; any other status leaves its visibility as it was.
            parent.fragment.relevantGrid.setVisibility(View.GONE);
        }
    }
}
