package com.ralladex.androidmarket;

class NotifyAdapterRunnable2 implements Runnable {
    final MainBoutiqueActivity activity;

    NotifyAdapterRunnable2(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.boutiqueAdapter.notifyDataSetChanged();
    }
}
