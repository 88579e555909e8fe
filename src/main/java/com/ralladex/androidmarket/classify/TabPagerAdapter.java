package com.ralladex.androidmarket.classify;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * viewPager适配器
 */
public class TabPagerAdapter extends PagerAdapter {

	/**
	 * Holds the page views in display order; getCount() reports its size.
	 */
	public List items;
	final MainSoftWareActivity activity;
	
	public TabPagerAdapter(MainSoftWareActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Adds the view at the given position to the pager and returns the same view as the page key.
	 * The identity check in isViewFromObject depends on this.
	 */
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		return items.get(position);
	}

	/**
	 * Removes by position from items; object is not used.
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

	public void startUpdate(View container) {

	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Returns null, so no pager state is saved.
	 */
	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	public void finishUpdate(View container) {
		
	}

	
}
