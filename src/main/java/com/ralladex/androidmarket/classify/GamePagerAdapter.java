/*
 * Backs the game tab ViewPager with a fixed list of prebuilt page views. Each page is the view at
 * its own index: it is added to the pager when instantiated and removed when destroyed. Because
 * the page object is the view itself, isViewFromObject is an identity check. No state is saved or
 * restored.
 */
package com.ralladex.androidmarket.classify;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager adapter for game tabs
 */
public class GamePagerAdapter extends PagerAdapter {
    final MainGameActivity activity;
    /**
     * Raw list of View objects indexed by page position; getCount reads its size on every call.
     */
    public List views;
    
    public GamePagerAdapter(MainGameActivity activity, List list) {
        this.activity = activity;
        views = list;
    }
    
    @Override
    public void startUpdate(View container) {
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position), 0);
        // The view itself is returned as the page key, and isViewFromObject compares against it.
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
    public void finishUpdate(View container) {
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    
    @Override
    public Parcelable saveState() {
        // Null means the pager stores no adapter state across a save and restore.
        return null;
    }
}
