/*
 * Gives tests what a user does to a ScollListView: a pull-to-refresh drag, a tap on the load-more
 * footer, and reads of the footer label and of whether the header is open. The helpers drive
 * onTouchEvent directly, and they reach the header and footer through the list's adapter. They
 * treat position 0 as the header and the last position as the footer.
 */
package com.ralladex.androidmarket;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralladex.androidmarket.common.util.ScollListView;

/** What a user does to a ScollListView: pull it down past its header, tap its load-more footer. */
public class ListGestures {

    public static void pull(ScollListView list) {
        // Presses at y=10, drags to y=600 so the list is pulled well past its header height, then
        // releases there to start a refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    public static void tapFooter(ScollListView list) {
        ListAdapter adapter = list.getAdapter();
        // The last adapter position is the footer, and clicking its view asks for the next page.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /** The footer's label ("" when hidden). */
    public static String footer(ScollListView list) {
        ListAdapter adapter = list.getAdapter();
        // The label is the footer's first child.
        TextView label = (TextView) ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
        // A hidden label reads as "", so tests can tell a hidden footer apart from any text it
        // shows.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /** True while the pull-to-refresh header is open (refreshing). */
    public static boolean headerOpen(ScollListView list) {
        View header = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        // The header is closed by giving its first child a height of 0, so any positive height
        // means a refresh is in progress.
        return header.getLayoutParams().height > 0;
    }
}
