/*
 * Only holds three package-visible view references for other code to set and change. The
 * constructor adds nothing to RelativeLayout.
 */
package com.ralladex.androidmarket.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose three views the Swipe*Listener animators change: fadeView's alpha,
 * slideView's left or top margin and sizeView's square size.
 */
public class SwipeView extends RelativeLayout {

    View fadeView;
    View slideView;
    View sizeView;

    public SwipeView(Context context) {
        super(context);
    }
}
