/*
 * Network callback for the banner list request: on success it parses the body into banner items on
 * the callback's thread and posts ListUpdateTask to apply them on the UI thread. Start and failure
 * are ignored, so a failed request leaves the current banners unchanged.
 */
package com.ralladex.androidmarket;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.common.parser.AppListParser;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

class ListResponseListener implements NetworkCallback {
    final MainBoutiqueActivity activity;

    ListResponseListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object extras) {
        if (response != null) {
            List list = AppListParser.parseBannerList(response.getContent());
            this.activity.runOnUiThread(new ListUpdateTask(this, list));
        }
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object extras) {
    }
}
