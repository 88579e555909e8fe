package com.ralladex.androidmarket.classify;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager adapter for game tabs
 */
public class GamePagerAdapter extends android.support.v4.view.x {
    final MainGameActivity activity;
    /**
     * Every element must be a View, since elements are cast when added to and removed from the
     * pager.
     */
    public List views;
    
    public GamePagerAdapter(MainGameActivity activity, List list) {
        this.activity = activity;
        views = list;
    }
    
    @Override
    public void a(View container) {
    }
    
    /**
     * Adds the page at child index 0 and returns the view itself as the key, which the identity
     * check below relies on.
     */
    @Override
    public Object a(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position), 0);
        return views.get(position);
    }
    
    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }
    
    @Override
    public boolean a(View view, Object object) {
        // A view matches its key only when both are the same object.
        return view == object;
    }
    
    @Override
    public int b() {
        return views.size();
    }
    
    @Override
    public void b(View container) {
    }
    
    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }
    
    @Override
    public Parcelable a() {
        // Saves no state, and the restore method above ignores whatever it is given.
        return null;
    }
}
