/*
 * Handler for the category screen that turns message 0 into a ChooseDialog for the game carried in
 * the message object; other codes only reach the base Handler.
 */
package com.ralladex.androidmarket;

import android.os.Handler;
import android.os.Message;

import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * 详情分类Handler
 */
class DetailedClassifyHandler extends Handler {

    final DetailedClassifyActivity activity;

    DetailedClassifyHandler(DetailedClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ChooseDialog dialog = new ChooseDialog(activity.context);
                // For code 0, msg.obj must hold a GameInfo, or this cast throws
                // ClassCastException.
                GameInfo gameInfo = (GameInfo) msg.obj;
                dialog.setGameInfo(gameInfo);
                dialog.show();
                break;
        }
        super.handleMessage(msg);
    }
}
