/*
 * Toggles the game description between its full text and a 45-character preview on each tap. It
 * flips the fragment's expanded flag first and then renders from the new value.
 */
package com.ralladex.androidmarket.view;

import android.view.View;

class DescriptionToggleListener implements View.OnClickListener {
    final GameDetailFragment fragment;

    DescriptionToggleListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.expanded = (!this.fragment.expanded);
        if (!fragment.expanded) {
            String introduce = this.fragment.gameInfo.getIntroduce();
            // Text of 45 characters or more is cut to the first 45 plus an ellipsis; shorter text
            // is shown whole.
            fragment.introduceView
                    .setText(introduce.length() >= 45 ? introduce.substring(0, 45) + "..." : introduce);
        } else
            fragment.introduceView.setText(this.fragment.gameInfo.getIntroduce());
    }
}
