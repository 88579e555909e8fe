/*
 * ViewPager adapter over a fixed list of page views. Each page is its own key: it is added to the
 * pager when instantiated and removed when destroyed.
 */
package com.ralladex.androidmarket;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 详情页面分页适配器
 */
class DetailedPagerAdapter extends PagerAdapter {
    
    public List views;
    
    public DetailedPagerAdapter(List views) {
        this.views = views;  
    }  
    
    @Override  
    public void startUpdate(View container) {}  

    @Override  
    public Object instantiateItem(View container, int position) {  
        ((ViewPager) container).addView((View) views.get(position), 0);  
        return views.get(position);  
    }  

    @Override  
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView((View) views.get(position));  
    }

    @Override  
    public boolean isViewFromObject(View view, Object object) {
        return view == object;  
    }

    @Override  
    public int getCount() {  
        return views.size();  
    }

    @Override  
    public void finishUpdate(View container) {}

    @Override  
    public Parcelable saveState() {  
        // The adapter keeps nothing to save, so restoreState has nothing to read back.
        return null;  
    }

    @Override  
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
