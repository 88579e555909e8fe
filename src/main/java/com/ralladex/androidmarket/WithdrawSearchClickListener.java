/*
 * Opens SearchActivity and then finishes WithdrawActivity, so the detail screen is not left on the
 * back stack behind the search screen.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

/**----------------------------------------------
 * 搜索
 *-----------------------------------------------
 */
class WithdrawSearchClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawSearchClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                SearchActivity.class));
        activity.finish();
    }
}
