/*
 * Opens MainPageClassifyActivity for the must-play category with typeId 1, passing the title and
 * id as Bundle extras in the same form as the must-have, hot and featured listeners.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MustPlayClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    MustPlayClickListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainPageClassifyActivity.class);
        Bundle extras = new Bundle();
        extras.putString("Title", "必玩");
        extras.putInt("typeId", 1);
        intent.putExtras(extras);
        activity.context.startActivity(intent);
    }
}
