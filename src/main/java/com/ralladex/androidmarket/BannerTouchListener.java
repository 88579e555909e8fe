/*
 * Pauses banner auto-scroll while the banner is touched and restarts it when the finger lifts;
 * returning false leaves the event to the ViewPager so swipes still work.
 */
package com.ralladex.androidmarket;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final MainBoutiqueActivity activity;

    BannerTouchListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                this.activity.startBannerTimer();
                break;
            default:
                this.activity.stopBannerTimer();
                break;
        }
        return false;
    }
}
