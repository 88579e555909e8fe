/*
 * Click handler that finishes UninstallActivity, closing it; the clicked view is not used.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**----------------------------------------------
 * 关闭
 *-----------------------------------------------
 */
class UninstallCloseListener implements View.OnClickListener {
    final UninstallActivity activity;

    UninstallCloseListener(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
