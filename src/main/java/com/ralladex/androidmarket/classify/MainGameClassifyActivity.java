/*
 * Overrides only the hooks that MainSoftWareClassifyActivity calls. initViews puts the game
 * listeners in place after the parent has wired its own. loadClassifyData asks ApiRequester for
 * the classify list, with true and a GameClassifyResponseCallback.
 */
package com.ralladex.androidmarket.classify;

import com.ralladex.androidmarket.common.callback.ApiRequester;

/**
 * Classify page of the game section: the software classify grid, with its reply, retry and item
 * taps handled by the GameClassify* classes.
 */
public class MainGameClassifyActivity extends MainSoftWareClassifyActivity {

	@Override
	public void initViews() {
		super.initViews();
		reloadButton.setOnClickListener(new GameClassifyRetryListener(this));
		listView.setOnItemClickListener(new GameClassifyItemClickListener(this));
	}

	@Override
	public void loadClassifyData() {
		ApiRequester.requestClassifyList(true, new GameClassifyResponseCallback(this));
	}

	void loadData() {
		loadClassifyData();
	}
}
