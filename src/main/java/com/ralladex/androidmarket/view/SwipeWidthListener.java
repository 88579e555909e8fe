/*
 * Resizes the size view as a square during an animation. Each float value sets both the width and
 * the height of one shared layout-params object, which is then reapplied.
 */
package com.ralladex.androidmarket.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SwipeWidthListener implements ValueAnimator.AnimatorUpdateListener {
    private final RelativeLayout.LayoutParams params;
    final SwipeView view;
    SwipeWidthListener(SwipeView swipeView, RelativeLayout.LayoutParams layoutParams) {
        this.view = swipeView;
        this.params = layoutParams;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        // A value of 48.9 gives a 48 by 48 view. The same params object is changed in place on
        // every frame.
        this.params.width = ((int) value);
        this.params.height = ((int) value);
        view.sizeView.setLayoutParams(this.params);
    }
}
