package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.androidmarket.DetailedMainActivity;

/**
 * Item click listener - opens detail page when app item is clicked
 */
class GameRankItemClickListener implements AdapterView.OnItemClickListener {
    final MainGameRankActivity activity;
    
    GameRankItemClickListener(MainGameRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Every row opens the same detail screen with no extras, so position and id play no part.
        Intent intent = new Intent(activity, DetailedMainActivity.class);
        activity.startActivity(intent);
    }
}
