/*
 * Swaps the bottom bar as the detail pager changes page: page 0 shows the download bar and hides
 * the comment bar, and page 1 does the reverse.
 */
package com.ralladex.androidmarket;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

/**----------------------------------------------
 * 页面切换
 *-----------------------------------------------
 */
class WithdrawPageChangeListener implements ViewPager.OnPageChangeListener {
    final WithdrawActivity activity;

    WithdrawPageChangeListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Each selection is logged with its position before the bars change.
        CommonUtil.log("arg0  ---dddd---  =" + position);
        // Any other position leaves both bars as they were; the two scroll callbacks do nothing.
        if (position == 0) {
            activity.downLayout.setVisibility(View.VISIBLE);
            activity.commentBarLayout.setVisibility(View.GONE);
        } else if (position == 1) {

            activity.downLayout.setVisibility(View.GONE);
            activity.commentBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
