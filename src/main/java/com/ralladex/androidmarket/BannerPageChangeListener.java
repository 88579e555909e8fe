/*
 * Keeps the activity's bannerIndex and dot indicators in step with the banner ViewPager's selected
 * page.
 */
package com.ralladex.androidmarket;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainBoutiqueActivity activity;
    /**
     * Last selected raw pager position, kept so the previously lit dot can be reset.
     */
    private int currentPage;

    BannerPageChangeListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
        this.currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.bannerIndex.set(position);
        int count = this.activity.dotLayout.getChildCount();
        // Skipped when there are no dots, which also avoids a modulo by zero.
        if (count > 0) {
            ((ImageView) this.activity.dotLayout.getChildAt(position % count)).setImageResource(R.drawable.banner_perss);
            if (position % count != this.currentPage % count) {
                ((ImageView) this.activity.dotLayout.getChildAt(this.currentPage % count)).setImageResource(R.drawable.banner_normal);
            }
        }
        this.currentPage = position;
    }
}
