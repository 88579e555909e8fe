/*
 * Touch listener on the detail page that writes scroll positions to the log and never handles the
 * touch itself.
 */
package com.ralladex.androidmarket;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 详情页滚动监听器
 */
class DetailedMainScrollListener implements View.OnTouchListener {

    final DetailedMainActivity activity;

    DetailedMainScrollListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // On release it logs the name view's scroll offset, not the touched view's.
                Log.d("scroll", "------------ACTION_UP GameName.getScrollY() ="
                    + activity.nameText.getScrollY());
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("scroll", "------------ v.getScrollY() =" + v.getScrollY());
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls normally.
        return false;
    }
}
