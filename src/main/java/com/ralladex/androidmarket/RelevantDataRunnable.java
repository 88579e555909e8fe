/*
 * Applies a reply to the relevant screen on the UI thread. Status 200 parses the content into
 * dataList, hides the progress and no-result views and shows the grid; a RelevantAdapter is built
 * only when the list has entries, and its state updater is stored as taskManager. Status 102 hides
 * the progress bar and grid and shows the no-result layout with an empty-data message and image,
 * without the reload button. Other statuses change nothing.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.adapter.RelevantAdapter;
import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.HttpResponse;

class RelevantDataRunnable implements Runnable
{
    final RelevantResponseListener parent;
    private final HttpResponse response;

    RelevantDataRunnable(RelevantResponseListener parent, HttpResponse responseInfo)
    {
        this.parent = parent;
        this.response = responseInfo;
    }

    @Override
    public void run()
    {
        CommonUtil.log("responseInfo.getStatus()  ==== " + response.getStatus());

        if (response.getStatus() == 200)
        {
            parent.activity.dataList = JsonParser.parseAppList(response.getContent());
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.noResultLayout.setVisibility(View.GONE);
            parent.activity.gridView.setVisibility(View.VISIBLE);

            // With a null or empty list the grid is shown but keeps any adapter it had, while
            // dataList holds that null or empty value.
            if (null != parent.activity.dataList && parent.activity.dataList.size() > 0)
            {
                parent.activity.adapter = new RelevantAdapter(parent.activity.context, parent.activity.dataList);
                parent.activity.taskManager = parent.activity.adapter.getStateUpdater();

                parent.activity.gridView.setAdapter(parent.activity.adapter);
            }
        }
        else if (response.getStatus() == 102)
        {
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.noResultLayout.setVisibility(View.VISIBLE);
            parent.activity.headTipText.setText("对不起!没找到你想要的数据.");
            parent.activity.tipImage.setBackgroundResource(R.drawable.get_data_empty);
            parent.activity.reloadButton.setVisibility(View.GONE);
            parent.activity.gridView.setVisibility(View.GONE);
        }
    }
}
