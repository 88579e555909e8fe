/*
 * Resizes the first child by changing its layout height as the finger moves. onInterceptTouchEvent
 * records the down position and claims a move only when it passes the touch slop in a direction
 * the header can still go. onTouchEvent then adds each move's distance to the header height. lastY
 * is shared by both methods and is reset on every claimed or applied move.
 */
package com.ralladex.androidmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that folds away while the content below it is
 * dragged up, and opens again when the content is dragged down from its top. Whether the content
 * is at its top is asked of the OnGiveUpTouchEventListener.
 */
public class StickyLayout extends LinearLayout {

    private OnGiveUpTouchEventListener giveUpTouchEventListener;
    /**
     * Stays -1 until the first intercept reads the header's laid-out height. That first value is
     * the fully open limit for all later resizing.
     */
    private int headerHeight = -1;
    private float lastY;
    private final int touchSlop;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        giveUpTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View header = getChildAt(0);
        if (headerHeight < 0) {
            headerHeight = header.getHeight();
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - lastY;
            // Moves within the slop are left to the children, so taps and small jitters still
            // reach the list.
            if (Math.abs(dy) > touchSlop) {
                int current = header.getHeight();
                // Up: fold the header while it shows. Down: open it when the list is at its top.
                if (dy < 0 && current > 0) {
                    lastY = ev.getY();
                    return true;
                }
                if (dy > 0 && current < headerHeight && giveUpTouchEventListener != null
                        && giveUpTouchEventListener.isListAtTop(ev)) {
                    lastY = ev.getY();
                    return true;
                }
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = getChildAt(0);
        if (headerHeight < 0) {
            // Until an intercept has measured the header there is no limit to clamp to, so the
            // event is refused.
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, a header at 120 and a move from y 300 to 260 gives 120 - 40 = 80, which
            // is then clamped to 0..headerHeight.
            int height = (int) (header.getHeight() + ev.getY() - lastY);
            lastY = ev.getY();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            params.height = Math.max(0, Math.min(headerHeight, height));
            header.setLayoutParams(params);
        }
        return true;
    }
}
