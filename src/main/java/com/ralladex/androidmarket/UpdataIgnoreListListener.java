/*
 * Click handler that opens ignoreListActivity with an intent built from the activity's stored
 * activityContext; the update list screen stays open behind it.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

/**----------------------------------------------
 * 忽略列表
 *-----------------------------------------------
 */
class UpdataIgnoreListListener implements View.OnClickListener {
    final UpdataListActivity activity;

    UpdataIgnoreListListener(UpdataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activityContext,
                ignoreListActivity.class));
    }
}
