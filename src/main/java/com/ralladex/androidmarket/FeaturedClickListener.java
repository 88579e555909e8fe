/*
 * Opens MainPageClassifyActivity for the featured category, passing a fixed title and typeId 3;
 * the sibling category listeners use the same extras with ids 0, 1 and 2.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FeaturedClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    FeaturedClickListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, MainPageClassifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", "精选");
        bundle.putInt("typeId", 3);
        intent.putExtras(bundle);
        this.activity.context.startActivity(intent);
    }
}
