/*
 * Handles a click on the about screen by passing the activity's context and a fixed string to
 * CommonUtil.contact.
 */
package com.ralladex.androidmarket;

import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;

class ContactClickListener implements View.OnClickListener
{
    final AboutActivity activity;

    ContactClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CommonUtil.contact(activity.context, "123456789");
    }
}
