/*
 * One-method callback that ScollListView invokes when the next page should be fetched.
 */
package com.ralladex.androidmarket.common.util;

/**
 * Load-more listener of ScollListView: called when the footer is tapped or the list is scrolled
 * to its end while more pages exist.
 */
public interface LoadMoreListener {
	void onLoadMore();
}
