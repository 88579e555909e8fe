// Stand-in for the analytics agent: records nothing.
package com.analytics.agent;

import android.app.Activity;

/**
 * Page-visit hooks that do nothing.
 */
public class StatsAgent {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
