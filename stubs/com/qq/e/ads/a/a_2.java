// Stand-in for the splash-ad SDK's splash ad (obfuscated name a_2): it shows no ad and reports
// "no ad" to the listener on the main thread.
package com.qq.e.ads.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Splash ad that never loads: the container and skip view are left as they are, and the
 * listener's no-ad callback is posted to the main looper.
 */
public class a_2 {

    public a_2(Activity activity, ViewGroup container, View skipView, String appId, String posId,
               final c listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new com.qq.e.comm.g.a_2(1, "no ad"));
            }
        });
    }
}
