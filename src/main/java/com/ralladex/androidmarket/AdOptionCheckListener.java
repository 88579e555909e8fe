/*
 * Check-box listener that mirrors one feedback option of FeedBackByAppActivity into that
 * activity's adCount field, so the field always follows the box's last change.
 */
package com.ralladex.androidmarket;

import android.widget.CompoundButton;

class AdOptionCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Written on every check change; the listener keeps no state of its own.
     */
    final FeedBackByAppActivity activity;

    AdOptionCheckListener(FeedBackByAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Stores this option as a 0/1 flag in adCount: 1 while checked, 0 after unchecking.
        if (isChecked)
        {
            activity.adCount = 1;
        }
        else
        {
            activity.adCount = 0;
        }
    }
}
