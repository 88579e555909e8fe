/*
 * Common superclass whose lifecycle hooks keep a global application context and a registry of open
 * screens current.
 */
package com.ralladex.androidmarket;

import android.app.Activity;
import android.os.Bundle;

import com.ralladex.androidmarket.common.app.ActivityManagerHelper;
import com.ralladex.androidmarket.common.app.ApplicationData;

/**
 * Base of the app's screens. onCreate sets no content, so subclasses may still call
 * requestWindowFeature after super.onCreate. It records the application context and registers the
 * screen with ActivityManagerHelper until it is destroyed.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context, not the activity, goes into the static field, so a closed
		// screen is not kept alive by it.
		ApplicationData.appContext = getApplicationContext();
		ActivityManagerHelper.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the registry never holds a screen past its
		// destruction.
		ActivityManagerHelper.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
