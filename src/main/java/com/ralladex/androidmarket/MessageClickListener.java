/*
 * Opens MessageActivity on click, launching it through the boutique activity's context field
 * rather than the activity instance.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final MainBoutiqueActivity activity;

    MessageClickListener(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.context.startActivity(new Intent(this.activity.context, MessageActivity.class));
    }
}
