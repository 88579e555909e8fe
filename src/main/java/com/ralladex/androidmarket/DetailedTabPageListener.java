/*
 * Page change listener that slides the tab cursor image and recolors the two tab labels when the
 * detail pager changes page. The constructor derives the slide distances from the activity's
 * cursor offset and width. onPageSelected animates from the previous cursor position to the new
 * one, then records the new position. Scroll callbacks are ignored.
 */
package com.ralladex.androidmarket;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 详情页面选中项改变监听器
 */
public class DetailedTabPageListener implements ViewPager.OnPageChangeListener {

    int tabOffset;
    int secondTabOffset;
    int thirdTabOffset;

    final DetailedActivity activity;

    public DetailedTabPageListener(DetailedActivity activity) {
        this.activity = activity;

        // One tab step is the gap on both sides plus the cursor width: an offset of 20 and a width
        // of 60 give 100, and two steps give 200.
        tabOffset = activity.cursorOffset * 2 + activity.cursorWidth;
        secondTabOffset = tabOffset * 2;
        thirdTabOffset = tabOffset * 2;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
        case 0:
            if (activity.cursorPosition == 1) {
                // Slides back from wherever the cursor sits to the first tab at 0.
                animation = new TranslateAnimation(tabOffset, 0, 0, 0);
            } else if (activity.cursorPosition == 2) {
                animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);
            } else if (activity.cursorPosition == 3) {
                animation = new TranslateAnimation(thirdTabOffset, 0, 0, 0);
            }
            // The selected card's label gets the highlight color and the other label gets the
            // normal one.
            activity.detailedCardText.setTextColor(0xff22c485);
            activity.commentCardText.setTextColor(0xff646464);
            break;
        case 1:
            if (activity.cursorPosition == 0) {
                // Tab 0 is the resting place (the matrix holds cursorOffset), so the slide starts at 0.
                animation = new TranslateAnimation(0, tabOffset, 0, 0);
            } else if (activity.cursorPosition == 2) {
                animation = new TranslateAnimation(secondTabOffset, tabOffset, 0, 0);
            } else if (activity.cursorPosition == 3) {
                animation = new TranslateAnimation(thirdTabOffset, tabOffset, 0, 0);
            }
            activity.detailedCardText.setTextColor(0xff646464);
            activity.commentCardText.setTextColor(0xff22c485);
            break;
        default:
            break;
        }
        // The new position is stored so the next selection starts its slide from this page.
        activity.cursorPosition = position;
        // Fill-after keeps the cursor at the end of the 200 ms slide instead of snapping back.
        animation.setFillAfter(true);
        animation.setDuration(200);
        activity.cursorImage.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
