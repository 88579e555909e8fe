/*
 * Click handler that finishes UpdataListActivity, closing the update list screen; the clicked view
 * is not used.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**----------------------------------------------
 * 关闭
 *-----------------------------------------------
 */
class UpdataCloseListener implements View.OnClickListener {
    final UpdataListActivity activity;

    UpdataCloseListener(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
