package com.ralladex.androidmarket;

import java.util.List;

class ListUpdateTask implements Runnable {
    final ListResponseListener parent;
    private final List typeList;

    ListUpdateTask(ListResponseListener listResponseListener, List list) {
        this.parent = listResponseListener;
        this.typeList = list;
    }

    @Override
    public void run() {
        if (!this.typeList.isEmpty()) {
            int bannerSize = this.typeList.size();
            this.parent.activity.updateDots(bannerSize);
            this.parent.activity.typeList.clear();
            this.parent.activity.typeList.addAll(this.typeList);
            this.parent.activity.bannerAdapter.notifyDataSetChanged();
        }
    }
}
