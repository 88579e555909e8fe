/*
 * Applies a classification reply to the activity's views and state. Status 200 parses the body
 * into classifyList and shows the list. Status 102 shows the empty-data panel with no reload
 * button. Any other status changes nothing. classifyList and adapter are written back onto the
 * activity, so later readers of those fields see this reply's data.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.adapter.SoftwareListAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

/**
 * Response loader - updates UI with classification data
 */
class ClassifyResponseLoader implements Runnable {
    final ClassifyCallback parent;
    private final HttpResponse response;
    
    ClassifyResponseLoader(ClassifyCallback parent, HttpResponse resp) {
        this.parent = parent;
        this.response = resp;
    }
    
    @Override
    public void run() {
        if (response.getStatus() == 200) {
            // classifyList is overwritten before the null/size check, so a body that parses to
            // null or nothing still replaces the previous list.
            parent.activity.classifyList = JsonParser.parseClassifyList(response.getContent());
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.noResultLayout.setVisibility(View.GONE);
            parent.activity.listView.setVisibility(View.VISIBLE);
            // A new adapter is attached only for a non-empty list; e.g. zero parsed items leave
            // the list view visible with whatever adapter it already had.
            if (parent.activity.classifyList != null && parent.activity.classifyList.size() > 0) {
                parent.activity.adapter = new SoftwareListAdapter(parent.activity.context, parent.activity.classifyList);
                parent.activity.listView.setAdapter(parent.activity.adapter);
            }
        } else if (response.getStatus() == 102) {
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.noResultLayout.setVisibility(View.VISIBLE);
            parent.activity.headTip.setText("对不起!没找到你想要的数据.");
            parent.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
            parent.activity.reloadButton.setVisibility(View.GONE);
            parent.activity.listView.setVisibility(View.GONE);
        }
    }
}
