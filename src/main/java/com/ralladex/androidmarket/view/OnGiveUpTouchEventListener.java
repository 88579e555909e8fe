/*
 * Single-method query that StickyLayout uses to choose between moving its header and letting the
 * list scroll.
 */
package com.ralladex.androidmarket.view;

import android.view.MotionEvent;

/**
 * Asked by StickyLayout whether the list under it is scrolled to its top, so that a downward drag
 * may open the header again instead of scrolling the list.
 */
public interface OnGiveUpTouchEventListener {

    boolean isListAtTop(MotionEvent ev);
}
