package com.ralladex.androidmarket.common.util;

/**
 * Pull-to-refresh listener of ScollListView: called when the list is pulled down past its header.
 */
public interface RefreshListener {
	void onRefresh();
}
