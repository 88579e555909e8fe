/*
 * Click handler that opens search from the detail page.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class DetailedMainSearchListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainSearchListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        // Finishing here removes the detail page from the back stack, so leaving search does not
        // return to it.
        activity.finish();
    }
}
