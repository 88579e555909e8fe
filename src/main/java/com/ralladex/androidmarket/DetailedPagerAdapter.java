package com.ralladex.androidmarket;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 详情页面分页适配器
 */
class DetailedPagerAdapter extends android.support.v4.view.x {
    
    public List views;
    
    public DetailedPagerAdapter(List views) {
        this.views = views;  
    }  
    
    @Override  
    public void a(View container) {}  

    /**
     * Inserts the page view at child 0 and returns the view itself as the key, which the identity
     * check below relies on.
     */
    @Override  
    public Object a(View container, int position) {  
        ((ViewPager) container).addView((View) views.get(position), 0);  
        return views.get(position);  
    }  

    /**
     * Removes by position, so the list must not be reordered while pages are attached.
     */
    @Override  
    public void a(View container, int position, Object object) {  
        ((ViewPager) container).removeView((View) views.get(position));  
    }

    @Override  
    public boolean a(View arg0, Object arg1) {
        return arg0 == arg1;  
    }

    @Override  
    public int b() {  
        return views.size();  
    }

    @Override  
    public void b(View container) {}

    @Override  
    public Parcelable a() {  
        return null;  
    }

    @Override  
    public void a(Parcelable state, ClassLoader loader) {}
}
