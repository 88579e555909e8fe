package com.ralladex.androidmarket;

class NotifyAdapterRunnable3 implements Runnable {
    final MainBoutiqueActivity activity;

    NotifyAdapterRunnable3(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.boutiqueAdapter.notifyDataSetChanged();
    }
}
