package com.ralladex.androidmarket.classify;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.androidmarket.DetailedMainActivity;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Item click listener - opens detail page when app item is clicked
 */
class GameRankItemClickListener implements AdapterView.OnItemClickListener {
    final MainGameRankActivity activity;
    
    GameRankItemClickListener(MainGameRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's app goes along as "GameInfo"; position counts the list's pull-to-refresh header.
        Intent intent = new Intent(activity, DetailedMainActivity.class);
        intent.putExtra("GameInfo", (GameInfo) activity.items.get(position - activity.listView.getHeaderViewsCount()));
        activity.startActivity(intent);
    }
}
