/*
 * Check-box listener that mirrors one feedback option of FeedBackByAppActivity into that
 * activity's maliceCount field, so the field always follows the box's last change.
 */
package com.ralladex.androidmarket;

import android.widget.CompoundButton;

class MaliceOptionCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Written on every check change; the listener keeps no state of its own.
     */
    final FeedBackByAppActivity activity;

    MaliceOptionCheckListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Stores this option as a 0/1 flag in maliceCount: 1 while checked, 0 after unchecking.
        if (isChecked)
        {
            activity.maliceCount = 1;
        }
        else
        {
            activity.maliceCount = 0;
        }
    }
}
