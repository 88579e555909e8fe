package com.ralladex.androidmarket;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralladex.androidmarket.cache.DataCache;

class UpdataListHandler extends Handler {
    final UpdataListActivity activity;

    UpdataListHandler(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only message 0 is handled; it re-sends the update check without the ignored apps and
            // shows the ignore bar only when some app is ignored.
            case 0:
                // 更新列表数据
                activity.submitUpdateList(DataCache.getInstance().getIgnoredList());
                if (DataCache.getInstance().getIgnoredList().size() > 0) {
                    activity.ignoreLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.ignoreLayout.setVisibility(View.GONE);

                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
