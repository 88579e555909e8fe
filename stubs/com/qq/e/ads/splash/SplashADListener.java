// Stand-in for the splash-ad SDK's splash listener: only the no-ad callback that the app
// overrides.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Told when no splash ad can be shown.
 */
public interface SplashADListener {

    /**
     * The SDK's listener has more callbacks; this stub keeps only onNoAD.
     */
    void onNoAD(AdError error);
}
