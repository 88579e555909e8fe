/*
 * Supplies fragments and tab titles to a view pager from two parallel lists given at construction.
 * The page count comes from titles, and each position indexes both lists directly. The fragments
 * list must therefore hold at least as many entries as titles.
 */
package com.ralladex.androidmarket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList titles;
	private List fragments; 

	public MainPagerAdapter(FragmentManager fm,ArrayList titles,List frag) {
		super(fm);
		this.titles=titles;
		this.fragments=frag;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) titles.get(position);
	}

}
