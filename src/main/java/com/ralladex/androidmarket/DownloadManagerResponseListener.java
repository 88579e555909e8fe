/*
 * Receives the reply to the download manager screen's request, parses its content with
 * JsonParser.parseAppList, and hands the list to DownloadManagerListUpdateRunnable on the UI
 * thread. A null response or empty content is ignored, and the start and failure callbacks do
 * nothing.
 */
package com.ralladex.androidmarket;

import android.text.TextUtils;

import com.ralladex.androidmarket.common.callback.NetworkCallback;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.HttpResponse;

import java.util.List;

class DownloadManagerResponseListener implements NetworkCallback
{
    final DownloadManagerActivity activity;

    DownloadManagerResponseListener(DownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(int requestId)
    {
    }

    @Override
    public void onSuccess(int requestId, HttpResponse response, Object tag)
    {
        if (response != null)
        {
            String result = response.getContent();

            if (!TextUtils.isEmpty(result))
            {
                List list = JsonParser.parseAppList(result);

                activity.runOnUiThread(new DownloadManagerListUpdateRunnable(this, list));
            }
        }
    }

    @Override
    public void onFailure(int requestId, HttpResponse response, Object tag)
    {
    }
}
