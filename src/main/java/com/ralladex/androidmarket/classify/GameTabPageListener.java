/*
 * Slides the tab cursor under the newly selected tab and highlights that tab's text when the pager
 * changes page. The cursor animates from the x offset of the old currentIndex to that of the new
 * position. currentIndex on the activity is then updated. Scroll callbacks are ignored.
 */
package com.ralladex.androidmarket.classify;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Page change listener for game tab pager
 */
public class GameTabPageListener implements ViewPager.OnPageChangeListener {
    final MainGameActivity activity;
    int offsetOne;
    int offsetTwo;
    int offsetThree;
    
    public GameTabPageListener(MainGameActivity activity) {
        this.activity = activity;
        // One tab step is the margin on each side of the cursor plus its width. e.g. offset 20 and
        // cursorWidth 60 give offsetOne 100, offsetTwo 200 and offsetThree 300. These are computed
        // once here, so offset and cursorWidth must be set on the activity before this listener is
        // built.
        offsetOne = activity.offset * 2 + activity.cursorWidth;
        offsetTwo = offsetOne * 2;
        offsetThree = offsetOne * 3;
    }
    
    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // Each case takes its start x from the old currentIndex and its end x from the new
        // position. e.g. with the numbers above, moving from tab 2 to tab 0 animates x from 200 to
        // 0.
        switch (position) {
            case 0:
                if (activity.currentIndex == 1) {
                    animation = new TranslateAnimation(offsetOne, 0, 0, 0);
                } else if (activity.currentIndex == 2) {
                    animation = new TranslateAnimation(offsetTwo, 0, 0, 0);
                } else if (activity.currentIndex == 3) {
                    animation = new TranslateAnimation(offsetThree, 0, 0, 0);
                }
                // The selected tab gets opaque white text and the other two get the lighter tint
                // 0xffc3efe6.
                activity.firstTab.setTextColor(0xffffffff);
                activity.secondTab.setTextColor(0xffc3efe6);
                activity.thirdTab.setTextColor(0xffc3efe6);
                break;
            case 1:
                if (activity.currentIndex == 0) {
                    animation = new TranslateAnimation(0, offsetOne, 0, 0);
                } else if (activity.currentIndex == 2) {
                    animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
                } else if (activity.currentIndex == 3) {
                    animation = new TranslateAnimation(offsetThree, offsetOne, 0, 0);
                }
                activity.firstTab.setTextColor(0xffc3efe6);
                activity.secondTab.setTextColor(0xffffffff);
                activity.thirdTab.setTextColor(0xffc3efe6);
                break;
            case 2:
                if (activity.currentIndex == 0) {
                    animation = new TranslateAnimation(0, offsetTwo, 0, 0);
                } else if (activity.currentIndex == 1) {
                    animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
                } else if (activity.currentIndex == 3) {
                    animation = new TranslateAnimation(offsetThree, offsetTwo, 0, 0);
                }
                activity.firstTab.setTextColor(0xffc3efe6);
                activity.secondTab.setTextColor(0xffc3efe6);
                activity.thirdTab.setTextColor(0xffffffff);
                break;
        }
        // Updated only after the switch, because the switch reads the old value as the animation
        // start.
        activity.currentIndex = position;
        // setFillAfter keeps the cursor at its end x after the 200 ms slide instead of snapping
        // back.
        animation.setFillAfter(true);
        animation.setDuration(200);
        activity.cursor.startAnimation(animation);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
