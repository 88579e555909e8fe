/*
 * Robolectric routes calls on the named hidden class to this shadow through @Implements with
 * isInAndroidSdk false; its one static method answers false for every context and intent.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix for Robolectric on SDK 35: LocalActivityManager.startActivity asks this class whether
 * the intent is an SDK-sandbox activity, which fails under Robolectric. No intent of the app is.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
