/*
 * Opens the detail screen for a related game when its icon is tapped, passing the GameInfo as a
 * serializable extra under "GameInfo". A null GameInfo makes the tap do nothing.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

class RelevantIconClickListener implements View.OnClickListener {
    final RelevantAdapter adapter;
    private final GameInfo info;

    RelevantIconClickListener(RelevantAdapter adapter, GameInfo info) {
        this.adapter = adapter;
        this.info = info;
    }


    @Override
    public void onClick(View view) {
        if (info != null) {
            Intent intent = new Intent(adapter.context, DetailedMainActivity.class);
            Bundle bundle = new Bundle();
            // Same key that DetailClickListener uses for the same screen.
            bundle.putSerializable("GameInfo",info);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
