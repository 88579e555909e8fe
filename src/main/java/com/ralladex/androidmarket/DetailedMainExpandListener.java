/*
 * Click handler that toggles the game introduction between a shortened and a full form.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * 展开按钮监听器
 */
class DetailedMainExpandListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainExpandListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggled first, so isExpanded true means the full text is shown.
        activity.isExpanded = !activity.isExpanded;
        if (!activity.isExpanded) {
            // The collapsed text is the first 198 characters plus an ellipsis, 201 characters in
            // all.
            String textString = activity.gameInfo.getIntroduce().substring(0, 198) + "...";
            activity.introduceText.setText(textString);
        } else {
            activity.introduceText.setText(activity.gameInfo.getIntroduce());
        }
    }
}
