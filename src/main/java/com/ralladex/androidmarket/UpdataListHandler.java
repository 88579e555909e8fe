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
            // Only message 0 is handled; it pushes the cached update list and shows the ignore bar
            // only when that list is non-empty.
            case 0:
                // 更新列表数据
                activity.submitUpdateList(DataCache.getInstance().getUpdateList());
                if (DataCache.getInstance().getUpdateList().size() > 0) {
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
