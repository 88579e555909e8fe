/*
 * Broadcast receiver for the main page that reacts to market events by action string: storage-full
 * and no-SD-card warnings become toasts, an install event handles a downloaded APK path, and a
 * download notice opens a ChooseDialog for the sent GameInfo. For installs the PAShow preference
 * gates everything; when a prompt can be shown, the isFirst preference chooses between installing
 * at once and opening PromptActivity with the path. Every exception, including one from a null
 * action, is printed and swallowed.
 */
package com.ralladex.androidmarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;

class MarketEventReceiver extends BroadcastReceiver {
    final MainPageActivity activity;

    MarketEventReceiver(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("come.market.space.full")) {
                CommonUtil.showToast(context, "内存空间已满，无法下载!", false);
            } else if (intent.getAction().equals("come.market.no.sd")) {
                CommonUtil.showToast(context, "无SD卡，无法下载!", false);
            } else if (intent.getAction().equals("come.market.app.install")) {
                String path = intent.getStringExtra("path");
                // When PAShow reads false, the install broadcast is ignored.
                if (this.activity.preferences.getBoolean("PAShow", new Boolean[]{Boolean.valueOf(true)})) {
                    if (CommonUtil.canShowPrompt(context)) {
                        if (this.activity.preferences.getBoolean("isFirst", new Boolean[]{Boolean.valueOf(false)})) {
                            CommonUtil.installApk(context, path);
                        } else {
                            Intent promptIntent = new Intent();
                            Bundle extras = new Bundle();
                            extras.putString("path", path);
                            promptIntent.putExtras(extras);
                            // Required because the activity is started from the application
                            // context, which has no task of its own.
                            promptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            promptIntent.setClass(this.activity.getApplicationContext(), PromptActivity.class);
                            this.activity.getApplicationContext().startActivity(promptIntent);
                        }
                    } else {
                        // If canShowPrompt says no, the APK installs straight away whatever
                        // isFirst holds.
                        CommonUtil.installApk(context, path);
                    }
                }
            } else if (intent.getAction().equals("come.market.down.notify")) {
                GameInfo info = (GameInfo) intent.getExtras().getSerializable("GameInfo");
                ChooseDialog dialog = new ChooseDialog(this.activity.context);
                dialog.setGameInfo(info);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
