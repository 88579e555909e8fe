/*
 * Check-box listener that mirrors one feedback option of FeedBackByAppActivity into that
 * activity's installCount field, so the field always follows the box's last change.
 */
package com.ralladex.androidmarket;

import android.widget.CompoundButton;

class InstallOptionCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Written on every check change; the listener keeps no state of its own.
     */
    final FeedBackByAppActivity activity;

    InstallOptionCheckListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Stores this option as a 0/1 flag in installCount: 1 while checked, 0 after unchecking.
        if (isChecked)
        {
            activity.installCount = 1;
        }
        else
        {
            activity.installCount = 0;
        }
    }
}
