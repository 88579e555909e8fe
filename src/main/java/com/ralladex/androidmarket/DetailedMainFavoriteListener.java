/*
 * Click handler that toggles the current game in the FavoriteManager singleton and switches the
 * collect icon to match.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.cache.FavoriteManager;

class DetailedMainFavoriteListener implements View.OnClickListener {

    final DetailedMainActivity activity;

    DetailedMainFavoriteListener(DetailedMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Membership checks and removal go by game id, while adding stores the whole GameInfo.
        if (FavoriteManager.getInstance().contains(activity.gameInfo.getId())) {
            FavoriteManager.getInstance().remove(activity.gameInfo.getId());
            activity.collectIcon.setBackgroundResource(R.drawable.collect_btn_normal);
        } else {
            FavoriteManager.getInstance().add(activity.gameInfo);
            activity.collectIcon.setBackgroundResource(R.drawable.collect_btn_press);
        }
    }
}
