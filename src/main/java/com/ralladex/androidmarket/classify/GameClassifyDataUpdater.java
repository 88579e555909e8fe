/*
 * Applies a game classification reply on the UI of MainGameClassifyActivity, reached through the
 * callback's activity field. Status 200 stores the parsed list in classifyList, which the item
 * click listener later indexes by position, and attaches a new SoftwareListAdapter when it is
 * non-empty. Status 102 shows the empty-data panel without a reload button, and other statuses
 * leave the screen unchanged.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.SoftwareListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Data updater - updates UI with game classification data
 */
class GameClassifyDataUpdater implements Runnable {
    final GameClassifyResponseCallback wrapper;
    private final HttpResponse response;
    
    GameClassifyDataUpdater(GameClassifyResponseCallback wrapper, HttpResponse response) {
        this.wrapper = wrapper;
        this.response = response;
    }
    
    @Override
    public void run() {
        if (response.getStatus() == 200) {
            // Assigned before the emptiness check, so a null or empty parse still replaces the
            // list the click listener reads.
            wrapper.activity.classifyList = JsonParser.parseClassifyList(response.getContent());
            wrapper.activity.progressBar.setVisibility(View.GONE);
            wrapper.activity.noResultLayout.setVisibility(View.GONE);
            wrapper.activity.listView.setVisibility(View.VISIBLE);
            // Zero items keep the list visible but skip setAdapter, so the previously attached
            // adapter (if any) stays in place.
            if (wrapper.activity.classifyList != null && wrapper.activity.classifyList.size() > 0) {
                wrapper.activity.adapter = new SoftwareListAdapter(wrapper.activity.context, wrapper.activity.classifyList);
                wrapper.activity.listView.setAdapter(wrapper.activity.adapter);
            }
        } else if (response.getStatus() == 102) {
            wrapper.activity.progressBar.setVisibility(View.GONE);
            wrapper.activity.noResultLayout.setVisibility(View.VISIBLE);
            wrapper.activity.headTip.setText("对不起!没找到你想要的数据.");
            wrapper.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
            wrapper.activity.reloadButton.setVisibility(View.GONE);
            wrapper.activity.listView.setVisibility(View.GONE);
        }
    }
}
