/*
 * initViews runs the parent's setup first, then replaces its handler and every button and list
 * listener with GameRank ones. They must be set after super.initViews for these to be the ones in
 * effect.
 */
package com.ralladex.androidmarket.classify;

/**
 * Rank page of the game section: the software rank list (same request and reply handling), with
 * the GameRank* listeners and handler.
 */
public class MainGameRankActivity extends MainSoftWareRankActivity {

	@Override
	public void initViews() {
		super.initViews();
		handler = new GameRankMessageHandler(this);
		reloadButton.setOnClickListener(new GameRankRetryListener(this));
		listView.setonRefreshListener(new GameRankRefreshListener(this));
		listView.setOnLoadMoreListener(new GameRankMoreListener(this));
		listView.setOnItemClickListener(new GameRankItemClickListener(this));
	}

	/**
	 * action 0 reloads from page 1 (refresh ends a pull-to-refresh), any other action loads the
	 * next page.
	 */
	void onLoad(int action, boolean refresh) {
		loadPage(action, refresh);
	}
}
