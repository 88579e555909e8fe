/*
 * Adds a pull-down header and a tap-or-scroll footer to a ListView, both built in code, and drives
 * them from touch and scroll events. A drag that starts with the list at its top grows the header
 * to half the finger travel; releasing past threshold holds it open and calls the refresh listener
 * until onRefreshComplete closes it. The footer label follows loading, then footerText, then
 * hasMore. loadMore sets loading before calling out, so only one page is requested at a time and
 * the footer stays locked until the caller answers.
 */
package com.ralladex.androidmarket.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a load-more footer. Pulling the list down past the
 * header calls RefreshListener.onRefresh; while more pages exist, tapping the footer or
 * scrolling to the end calls LoadMoreListener.onLoadMore. The callers report back with
 * onRefreshComplete and setLoadMoreState.
 */
public class ScollListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	private RefreshListener refreshListener;
	private LoadMoreListener loadMoreListener;
	private TextView headerView;
	private TextView footerView;
	/**
	 * Pull height in pixels (60 dp) the header must reach to trigger a refresh; at density 2 it is
	 * 120.
	 */
	private int threshold;
	/**
	 * Y of the touch where the current pull began; -1 while no pull is tracked.
	 */
	private float downY = -1;
	/**
	 * True from a release past threshold until onRefreshComplete; while set, onTouchEvent ignores
	 * pulls.
	 */
	private boolean refreshing;
	private boolean hasMore;
	/**
	 * True from loadMore until setLoadMoreState or onRefreshComplete; blocks further onLoadMore
	 * calls.
	 */
	private boolean loading;
	/**
	 * Caller-supplied footer label that overrides the default one; "" selects the default.
	 */
	private String footerText = "";

	public ScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		// A ListView measures a row of height 0 as wrap_content, so the header sits in a
		// LinearLayout, which keeps it at the height setHeaderHeight gives (0 until pulled).
		LinearLayout header = new LinearLayout(context);
		header.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// The header becomes position 0 and is not selectable; the constructor runs before any
		// setAdapter, which older ListViews need for header and footer views.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		// A quarter of threshold on each side, 15 dp above and below the label.
		footerView.setPadding(0, threshold / 4, 0, threshold / 4);
		footer.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(this);
		// The footer takes the last position, which onScrollStateChanged tests for.
		addFooterView(footer, null, false);
		// With hasMore false and no label yet, the footer starts hidden.
		updateFooter();
		setOnScrollListener(this);
	}

	public void setonRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** A refresh has ended (msg is its outcome, logged): the header closes. */
	public void onRefreshComplete(String msg) {
		CommonUtil.log("ScollListView", "refresh: " + msg);
		// Clearing loading here too releases a load-more lock left from before the refresh.
		refreshing = false;
		loading = false;
		headerView.setText("下拉刷新");
		// Zero height closes the header back out of view.
		setHeaderHeight(0);
	}

	/**
	 * A page has arrived or failed: hasMore keeps load-more on; text is the footer label ("" for
	 * the default one).
	 */
	public void setLoadMoreState(boolean hasMore, String text) {
		this.hasMore = hasMore;
		// null counts as "" so updateFooter can call length() without a null check.
		this.footerText = text == null ? "" : text;
		this.loading = false;
		updateFooter();
	}

	private void updateFooter() {
		// A running load shows its progress label first, then a caller label, then the default
		// that depends on hasMore.
		if (loading) {
			footerView.setText("正在加载...");
		} else if (footerText.length() > 0) {
			footerView.setText(footerText);
		} else {
			footerView.setText(hasMore ? "加载更多" : "");
		}
		// Empty text hides the label, so the footer row shows nothing.
		footerView.setVisibility(footerView.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}

	private void loadMore() {
		// Taps and scrolls both land here; each guard stops a call: no more pages, a page already
		// loading, or no listener set.
		if (hasMore && !loading && loadMoreListener != null) {
			// Set before the callback so a second tap or scroll during the request, or a
			// re-entrant call from the listener, is ignored.
			loading = true;
			updateFooter();
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer: 20 items
		// give 22 rows, and the check needs position 21 on screen when scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	/**
	 * Required by OnScrollListener; nothing here depends on per-frame scrolling.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** The closed header has no height, so the list counts row 1 as its first visible row. */
	private boolean atTop() {
		// A first row partly scrolled off has a negative top and does not count as at the top.
		return getFirstVisiblePosition() <= 1 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		// An upward drag gives a negative height, clamped to 0.
		params.height = Math.max(height, 0);
		headerView.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshListener != null && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull can only start with the list at its top; otherwise -1 leaves normal
				// scrolling alone.
				downY = atTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that has scrolled the list back to its top starts the pull from that
				// point instead of from the first touch.
				if (downY < 0 && atTop()) {
					downY = ev.getY();
				}
				if (downY >= 0) {
					// Half the finger travel, so the header lags the finger: at density 2,
					// reaching threshold 120 needs a 240-pixel drag.
					int height = (int) ((ev.getY() - downY) / 2);
					setHeaderHeight(height);
					headerView.setText(height >= threshold ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
			// A cancelled gesture is handled like a release, so it can start a refresh too.
			case MotionEvent.ACTION_CANCEL:
				if (downY >= 0 && headerView.getLayoutParams().height >= threshold) {
					refreshing = true;
					headerView.setText("正在刷新...");
					// Holds the header open at exactly threshold while the refresh runs.
					setHeaderHeight(threshold);
					refreshListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
				downY = -1;
				break;
			default:
				break;
			}
		}
		// Always passed on, so the list still scrolls and handles clicks during a pull.
		return super.onTouchEvent(ev);
	}
}
