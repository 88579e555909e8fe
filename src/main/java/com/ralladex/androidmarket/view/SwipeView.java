package com.ralladex.androidmarket.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that animates three of its views: fadeView's alpha, slideView's left or top
 * margin and sizeView's square size. The views must sit in a RelativeLayout, as the listeners write
 * RelativeLayout.LayoutParams.
 */
public class SwipeView extends RelativeLayout {

	View fadeView;
	View slideView;
	View sizeView;

	public SwipeView(Context context) {
		super(context);
	}

	public void setViews(View fadeView, View slideView, View sizeView) {
		this.fadeView = fadeView;
		this.slideView = slideView;
		this.sizeView = sizeView;
	}

	public void animateAlpha(float from, float to, long duration) {
		start(new SwipeAlphaListener(this), from, to, duration);
	}

	public void animateLeftMargin(float from, float to, long duration) {
		start(new SwipeLeftMarginListener(this, (RelativeLayout.LayoutParams) slideView.getLayoutParams()), from, to,
				duration);
	}

	public void animateTopMargin(float from, float to, long duration) {
		start(new SwipeTopMarginListener(this, (RelativeLayout.LayoutParams) slideView.getLayoutParams()), from, to,
				duration);
	}

	public void animateSize(float from, float to, long duration) {
		start(new SwipeWidthListener(this, (RelativeLayout.LayoutParams) sizeView.getLayoutParams()), from, to,
				duration);
	}

	private void start(ValueAnimator.AnimatorUpdateListener listener, float from, float to, long duration) {
		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(duration);
		animator.addUpdateListener(listener);
		animator.start();
	}
}
