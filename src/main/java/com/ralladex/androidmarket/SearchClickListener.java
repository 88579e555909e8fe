/*
 * Opens SearchActivity on click, using the boutique activity itself as the launching context.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    SearchClickListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
    }
}
