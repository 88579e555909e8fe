/*
 * Opens MainPageClassifyActivity for the hot category with typeId 2, sending the title and id in a
 * Bundle under the keys Title and typeId.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class HotClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    HotClickListener(MainBoutiqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainPageClassifyActivity.class);
        Bundle extras = new Bundle();
        extras.putString("Title", "热门");
        extras.putInt("typeId", 2);
        intent.putExtras(extras);
        activity.context.startActivity(intent);
    }
}
