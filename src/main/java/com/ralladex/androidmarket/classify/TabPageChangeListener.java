/*
 * Moves the tab cursor and recolours the three tab labels when the MainSoftWareActivity pager
 * settles on a page. The distances between tab positions are computed once in the constructor from
 * the activity's cursorOffset and cursorWidth, so it has to be built after initCursor. Each
 * selection animates from the x of activity.currentTab to the x of the new page, then stores the
 * new page in currentTab. Scroll callbacks are ignored.
 */
package com.ralladex.androidmarket.classify;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 页卡切换监听
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainSoftWareActivity activity;
	int offset1;
	int offset2;
	int offset3;

	public TabPageChangeListener(MainSoftWareActivity activity) {
		this.activity = activity;
		// One tab step is the cursor plus its margin on both sides. Example: offset 120 and width
		// 120 give offset1 360 and offset2 720, which are one third and two thirds of a 1080-pixel
		// screen.
		this.offset1 = activity.cursorOffset * 2 + activity.cursorWidth;// 页卡1 ->页卡2偏移量
		this.offset2 = offset1 * 2;
		this.offset3 = offset1 * 3;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * position is the new page. The cursor animates from the x of currentTab to the x of position;
	 * tab 0 sits at 0, since the image matrix already holds cursorOffset.
	 */
	public void onPageSelected(int position) {

		Animation animation = null;
		switch (position) {
		case 0:// 滑动到页卡1
			if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offset1, 0, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offset2, 0, 0, 0);
			}else if (activity.currentTab == 3) {
				animation = new TranslateAnimation(offset3, 0, 0, 0);
			}
			// The selected label turns white and the other two take the fixed colour 0xffc3efe6.
			activity.searchCardText.setTextColor(Color.WHITE);
			activity.categoryCardText.setTextColor(0xffc3efe6);
			activity.publishCardText.setTextColor(0xffc3efe6);
			break;
		case 1:// 滑动到页卡2
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(0, offset1, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offset2, offset1, 0, 0);
			}else if (activity.currentTab == 3) {
				animation = new TranslateAnimation(offset3, offset1, 0, 0);
			}

			activity.searchCardText.setTextColor(0xffc3efe6);
			activity.categoryCardText.setTextColor(Color.WHITE);
			activity.publishCardText.setTextColor(0xffc3efe6);
			break;
		case 2:// 滑动到页卡3
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(0, offset2, 0, 0);
			} else if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offset1, offset2, 0, 0);
			}
			else if (activity.currentTab == 3) {
				animation = new TranslateAnimation(offset3, offset2, 0, 0);
			}

			activity.searchCardText.setTextColor(0xffc3efe6);
			activity.categoryCardText.setTextColor(0xffc3efe6);
			activity.publishCardText.setTextColor(Color.WHITE);
			break;
		}
		// currentTab is updated before the animation starts, so the next selection animates from
		// this page.
		activity.currentTab = position;
		animation.setFillAfter(true); // true表示图片停在动画结束位置
		animation.setDuration(200);
		activity.cursorView.startAnimation(animation);

	}

	public void onPageScrollStateChanged(int state) {

	}
}
