package com.ralladex.androidmarket.classify;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * viewPager适配器
 */
public class TabPagerAdapter extends android.support.v4.view.x {

	/**
	 * Holds the page views in display order; b() reports its size.
	 */
	public List items;
	final MainSoftWareActivity activity;
	
	public TabPagerAdapter(MainSoftWareActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public int b() {
		return items.size();
	}

	/**
	 * Adds the view at position arg1 to the pager and returns the same view as the page key. The
	 * identity check in a(View, Object) depends on this.
	 */
	public Object a(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) items.get(arg1), 0);
		return items.get(arg1);
	}

	/**
	 * Removes by position from items; arg2 is not used.
	 */
	public void a(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) items.get(arg1));
	}

	public void a(View arg0) {

	}

	public boolean a(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * Returns null, so no pager state is saved.
	 */
	public Parcelable a() {
		return null;
	}

	public void a(Parcelable arg0, ClassLoader arg1) {

	}

	public void b(View arg0) {
		
	}

	
}
