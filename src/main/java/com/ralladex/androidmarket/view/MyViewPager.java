/*
 * Plain ViewPager with only the inflation constructor, so it can be inflated from XML but not
 * built from a Context alone.
 */
package com.ralladex.androidmarket.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the app-detail screen (tabs 详情 / 评论), inflated from the layout.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
