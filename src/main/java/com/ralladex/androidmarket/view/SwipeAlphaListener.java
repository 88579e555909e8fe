/*
 * Drives the fade view's opacity from a float ValueAnimator. Each frame's animated value is
 * applied directly as the alpha level, where 0 is transparent and 1 is opaque.
 */
package com.ralladex.androidmarket.view;

import android.animation.ValueAnimator;

class SwipeAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeView view;
    
    SwipeAlphaListener(SwipeView swipeView) {
        this.view = swipeView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float animator, such as one from ValueAnimator.ofFloat; an int animator
        // would throw ClassCastException here.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        view.fadeView.setAlpha(value);
    }

}
