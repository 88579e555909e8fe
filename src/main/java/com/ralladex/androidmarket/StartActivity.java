/*
 * Launch screen that asks the splash ad SDK for an ad in splash_container, with skip_view as the
 * skip control and the navigation bar hidden. When no ad is available, onNoAD logs the error code
 * and message and posts goMainTask on handler after 100 ms. goToMain stores isFirstCome as true,
 * opens MainPageActivity and finishes this screen so back does not return to it. StatsAgent is
 * told of each resume and pause.
 */
package com.ralladex.androidmarket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.StatsAgent;
import com.ralladex.androidmarket.data.SettingsManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class StartActivity extends BaseActivity implements SplashADListener{
	/**
	 * Created with the activity on the main thread, so tasks posted to it run on the main thread.
	 */
	private Handler handler = new Handler();
	public Context appContext;
	SettingsManager preferenceHelper;

	private TextView skipView;
	private ImageView splashHolder;
	private SplashAD splashAD;
	private ViewGroup splashContainer;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		appContext = this;
		preferenceHelper = SettingsManager.getInstance(this);
		splashContainer = (ViewGroup) this.findViewById(R.id.splash_container);
		skipView = (TextView) findViewById(R.id.skip_view);
		splashHolder = (ImageView) findViewById(R.id.splash_holder);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Replaces the window's systemUiVisibility with only the hide-navigation flag, which
		// clears any other flags that field held.
		params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		window.setAttributes(params);

		loadSplashAd(this,splashContainer,skipView,"YOUR_APP_ID",
				"YOUR_POS_ID",this,0);

	}
	private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
							  String appId, String posId, SplashADListener adListener,
							  int fetchDelay) {
		// Only the constructor is called here. The outcome comes back through the listener passed
		// in, which is this activity, and fetchDelay arrives as 0.
		splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener,
				fetchDelay);
	}
	final void goToMain() {
		preferenceHelper.putBoolean("isFirstCome", true);
		Intent mainIntent = new Intent(this, MainPageActivity.class);
		mainIntent.setClass(this, MainPageActivity.class);
		StartActivity.this.startActivity(mainIntent);
		this.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onResume(this);

	}


	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}




	@Override
	public void onNoAD(AdError error) {
		Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
				error.getErrorCode(), error.getErrorMsg()));
		// Posting through handler makes goMainTask run on the main thread after 100 ms, whatever
		// thread this callback arrives on.
		handler.postDelayed(goMainTask, 100);
	}

	/**
	 * Field initializers run when the instance is built, so goMainTask exists before any callback
	 * can post it, even though it is declared below onNoAD().
	 */
	Runnable goMainTask=new StartInitRunnable(this);


}
