/*
 * Click handler that closes the declaration screen by finishing its activity.
 */
package com.ralladex.androidmarket;

import android.view.View;

/**
 * 声明页面关闭按钮监听器
 */
class DeclareFinishListener implements View.OnClickListener {

    final DeclareActivity activity;

    DeclareFinishListener(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
