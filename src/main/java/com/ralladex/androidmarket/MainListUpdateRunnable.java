/*
 * Builds the detail screen's movie list on the UI thread from a 200 reply. It parses the content
 * with parseDetailList, makes a new MovieAdapter on that list, adds one empty HashMap per parsed
 * entry, and attaches the adapter to movieLayout if that layout exists. Any other status changes
 * nothing.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.adapter.MovieAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.HashMap;
import java.util.List;

class MainListUpdateRunnable implements Runnable
{
    final MainResponseListener parent;
    private final HttpResponse response;

    MainListUpdateRunnable(MainResponseListener parent, HttpResponse responseInfo)
    {
        this.parent = parent;
        this.response = responseInfo;
    }

    @Override
    public void run()
    {
        if (response.getStatus() == 200)
        {
            List list = JsonParser.parseDetailList(response.getContent());
            parent.activity.detailAdapter = new MovieAdapter(parent.activity.context, list);

            // The loop only counts entries: for three parsed entries, three empty maps are added.
            for (int i = 0; i < list.size(); i++)
            {
                HashMap listItem = new HashMap();

                parent.activity.detailAdapter.addItem(listItem);
            }

            if (null != parent.activity.movieLayout && null != parent.activity.detailAdapter)
            {
                parent.activity.movieLayout.setAdapter(parent.activity.detailAdapter);
            }
        }
    }
}
