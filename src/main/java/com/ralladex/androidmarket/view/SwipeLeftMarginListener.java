/*
 * Animates the slide view horizontally. Each animated float is written into the left margin of one
 * shared layout-params object, which is then reapplied so the view is laid out again.
 */
package com.ralladex.androidmarket.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SwipeLeftMarginListener implements ValueAnimator.AnimatorUpdateListener {
    private final RelativeLayout.LayoutParams params;
    final SwipeView view;

    SwipeLeftMarginListener(SwipeView swipeView, RelativeLayout.LayoutParams layoutParams) {
        this.view = swipeView;
        this.params = layoutParams;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        // Fractions are dropped, so 12.7 becomes a 12-pixel margin.
        this.params.leftMargin = ((int) value);
        view.slideView.setLayoutParams(this.params);
    }
}
