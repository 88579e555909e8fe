/*
 * Click handler that finishes WithdrawActivity; the clicked view is ignored and nothing is saved
 * first.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**----------------------------------------------
 * 关闭
 *-----------------------------------------------
 */
class WithdrawCloseListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawCloseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
