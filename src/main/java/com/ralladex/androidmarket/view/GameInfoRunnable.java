/*
 * Builds the screenshot adapter from a 200 detail response on the UI thread and binds it to the
 * fragment's movie layout. Responses with any other status leave everything unchanged.
 */
package com.ralladex.androidmarket.view;

import java.util.HashMap;
import java.util.List;

import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

class GameInfoRunnable implements Runnable {
    final GameInfoCallback parent;
    private final HttpResponse response;

    GameInfoRunnable(GameInfoCallback callback,
            HttpResponse response) {
        this.parent = callback;
        this.response = response;
    }

    public void run() {
        if (response.getStatus() == 200) {
            List list = JsonParser.parseDetailList(response.getContent());
            this.parent.fragment.movieAdapter = (new com.ralladex.androidmarket.adapter.MovieAdapter(parent.fragment.activity, list));
            // Calls addItem once per parsed entry, each time with a fresh empty map; three entries
            // give three addItem calls. Once the index reaches the list size, the adapter is bound
            // if the layout exists, and the method returns.
            for (int i = 0;; i++) {
                if (i >= list.size()) {
                    if ((this.parent.fragment.movieLayout != null)
                            && (this.parent.fragment.movieAdapter != null))
                        this.parent.fragment.movieLayout
                                .setAdapter(this.parent.fragment.movieAdapter);
                    return;
                }
                HashMap map = new HashMap();
                this.parent.fragment.movieAdapter.addItem(map);
            }
        }
    }
}
