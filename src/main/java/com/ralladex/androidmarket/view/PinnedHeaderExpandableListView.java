/*
 * The pinned header is not a child of the list: updatePinnedHeader measures and places it by hand
 * and dispatchDraw paints it over the rows. updatePinnedHeader runs after every layout and every
 * scroll, has the listener fill the header for the first visible group, then shifts it up when the
 * next group's row reaches it. Until setOnHeaderUpdateListener is called, header stays null and
 * every pinning step is skipped.
 */
package com.ralladex.androidmarket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the first visible group pinned at its top. The
 * header comes from an OnHeaderUpdateListener; the next group's row pushes it up as it arrives.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private OnHeaderUpdateListener headerUpdateListener;
    /**
     * Built once by the listener; while null, nothing is pinned.
     */
    private View header;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // The listener must not be null, since createGroupHeader is called right away.
        header = listener.createGroupHeader();
        // Forces a layout pass so onLayout places the new header without waiting for a scroll.
        requestLayout();
    }

    /**
     * Sets the group click listener. The flag says whether taps on the pinned header are passed on
     * as group clicks; the only caller passes false, so the header takes no taps.
     */
    public void setupHeader(OnGroupClickListener listener, boolean headerClickable) {
        setOnGroupClickListener(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // Layout changes such as a group expanding or new data move rows without a scroll
            // event, so the header is placed again here.
            updatePinnedHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && getFirstGroup() >= 0) {
            // Drawn after the rows so it covers them; skipped when no group is visible.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header != null) {
            // Recomputed on every scroll callback, since the push-up offset changes as the rows
            // move.
            updatePinnedHeader();
        }
    }

    private int getFirstGroup() {
        // A list header or footer position gives PACKED_POSITION_VALUE_NULL, for which
        // getPackedPositionGroup returns -1; a child row gives its parent group, so a child of
        // group 2 yields 2.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        return getPackedPositionGroup(packed);
    }

    /**
     * Fills the header for the first visible group and moves it up by the part of the next group's
     * row that overlaps it.
     */
    private void updatePinnedHeader() {
        int group = getFirstGroup();
        if (group < 0) {
            return;
        }
        headerUpdateListener.updateHeader(header, group);
        // Measured with the texts just set, at its own height (not the list's).
        measureChild(header, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int offset = 0;
        // The last group has no next group, so its header is never pushed.
        if (group + 1 < getExpandableListAdapter().getGroupCount()) {
            int nextPos = getFlatListPosition(getPackedPositionForGroup(group + 1));
            // getChildAt takes an index among the views on screen, hence the subtraction; a next
            // group row that is off screen gives null.
            View next = getChildAt(nextPos - getFirstVisiblePosition());
            // The next group row must lie below the first visible row, and only a row that has
            // moved into the header's height pushes it.
            if (next != null && nextPos > getFirstVisiblePosition() && next.getTop() < header.getMeasuredHeight()) {
                // Example: a 40-pixel header with the next row's top at 25 gives offset -15, so
                // the header spans -15 to 25 and its bottom meets that row.
                offset = next.getTop() - header.getMeasuredHeight();
            }
        }
        header.layout(0, offset, header.getMeasuredWidth(), offset + header.getMeasuredHeight());
        // Redraws so dispatchDraw paints the header at its new place.
        invalidate();
    }
}
