/*
 * Opens MainPageClassifyActivity for the must-have category: a fixed title and typeId 0 go into
 * the intent's extras, in the same form as the other category listeners.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MustHaveClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    MustHaveClickListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainPageClassifyActivity.class);
        Bundle extras = new Bundle();
        extras.putString("Title", "必备");
        extras.putInt("typeId", 0);
        intent.putExtras(extras);
        activity.context.startActivity(intent);
    }
}
