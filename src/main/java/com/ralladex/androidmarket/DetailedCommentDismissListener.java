/*
 * Dialog dismissal listener bound to the comment screen; its onDismiss does nothing, so closing
 * the dialog triggers no extra work.
 */
package com.ralladex.androidmarket;

import android.content.DialogInterface;

class DetailedCommentDismissListener implements DialogInterface.OnDismissListener {

    final DetailedCommentActivity activity;

    DetailedCommentDismissListener(DetailedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
