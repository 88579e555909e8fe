/*
 * Click handler for one tab of the detail screen, bound to a fixed index.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * 详情页面切换按钮监听器
 */
public class DetailedTabClickListener implements View.OnClickListener {

    final DetailedActivity activity;
    private int tabIndex = 0;

    public DetailedTabClickListener(DetailedActivity activity,int index) {
        this.activity = activity;
        tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Index 3 closes the screen; any other index switches the pager to that page.
        if (tabIndex == 3) {
            activity.finish();
        } else {
            activity.viewPager.setCurrentItem(tabIndex);
        }
    }
}
