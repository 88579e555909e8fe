// Stand-in for the splash-ad SDK's splash ad: it shows no ad and reports "no ad" to the listener
// on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Splash ad that never loads: the container and skip view are left as they are, and the
 * listener's no-ad callback is posted to the main looper.
 */
public class SplashAD {

    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        // Ignores all but the listener and always reports no ad, where the SDK would fetch one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(1, "no ad"));
            }
        });
    }
}
