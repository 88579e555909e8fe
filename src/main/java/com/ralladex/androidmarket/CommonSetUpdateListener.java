/*
 * Opens UpdataListActivity with the settings screen's updateList attached under the key
 * "UpdataLis", which UpdataListActivity.readUpdateList reads back. The cast throws
 * ClassCastException if the list's runtime class is not Serializable.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class CommonSetUpdateListener implements View.OnClickListener {
	final CommonSetActivity activity;
	 CommonSetUpdateListener(CommonSetActivity commonSetActivity) {
		activity=commonSetActivity;
	}

	@Override
	public void onClick(View v) {
		Intent updateIntent = new Intent(activity.context, UpdataListActivity.class);
		Bundle extras = new Bundle();
        extras.putSerializable("UpdataLis", (Serializable) activity.updateList);
        updateIntent.putExtras(extras);
		activity.context.startActivity(updateIntent);
	}

}
