/*
 * Click handler for the category screen's back button; finishing the activity closes the screen.
 */
package com.ralladex.androidmarket;

import android.view.View;

class DetailedClassifyBackListener implements View.OnClickListener {

    final DetailedClassifyActivity activity;

    DetailedClassifyBackListener(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
