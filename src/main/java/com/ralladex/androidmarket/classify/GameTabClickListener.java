/*
 * Each tab view gets its own instance holding a page index; a click moves the activity's viewPager
 * to that page.
 */
package com.ralladex.androidmarket.classify;

import android.view.View;

/**
 * Tab click listener for game tabs
 */
public class GameTabClickListener implements View.OnClickListener {
    final MainGameActivity activity;
    /**
     * The initial 0 is always overwritten by the constructor.
     */
    private int index = 0;
    
    public GameTabClickListener(MainGameActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
