/*
 * Handles messages for the software rank screen. what 0 must carry a GameInfo in obj, which is
 * shown in a new ChooseDialog on the activity's context. Every message then goes on to Handler's
 * default handling.
 */
package com.ralladex.androidmarket.classify;

import android.os.Handler;
import android.os.Message;

import com.ralladex.androidmarket.dialog.ChooseDialog;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * Handler that shows the choose dialog for the app sent in a message
 */
class SoftRankMessageHandler extends Handler {
    final MainSoftWareRankActivity activity;
    
    SoftRankMessageHandler(MainSoftWareRankActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The cast throws ClassCastException when obj holds anything but a GameInfo.
                GameInfo gi = (GameInfo) msg.obj;
                ChooseDialog dialog = new ChooseDialog(activity.context);
                dialog.setGameInfo(gi);
                dialog.show();
                break;
        }
        super.handleMessage(msg);
    }
}
