/*
 * Confirm button of the download prompt: starts a DownloadThread for the given URL with the
 * activity's context, then dismisses the dialog.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.DownloadThread;
import com.ralladex.androidmarket.dialog.PromptDialog;

class DownloadDialogClickListener implements View.OnClickListener {
    final MainPageActivity activity;
    private final String url;
    private final PromptDialog dialog;

    DownloadDialogClickListener(MainPageActivity mainPageActivity, String url, PromptDialog promptDialog) {
        this.activity = mainPageActivity;
        this.url = url;
        this.dialog = promptDialog;
    }

    @Override
    public void onClick(View v) {
        // The thread is started before dismissal, so the download runs independently of the
        // dialog.
        new DownloadThread(this.activity.context, this.url).start();
        this.dialog.dismiss();
    }
}
