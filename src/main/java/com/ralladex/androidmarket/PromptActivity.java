/*
 * All three buttons share onClick. Install and never-ask both install the APK at path, and
 * never-ask first stores isFirst; cancel installs nothing. Every choice finishes the screen.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.data.SettingsManager;

/**
 * Install prompt for a finished download (extra "path"), opened by MarketEventReceiver. "Never
 * ask" stores isFirst=true, after which the receiver installs directly.
 */
public class PromptActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once in onCreate from the starting intent's "path" extra.
	 */
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prompt_layout);
		path = getIntent().getStringExtra("path");
		findViewById(R.id.prompt_install).setOnClickListener(this);
		findViewById(R.id.prompt_never).setOnClickListener(this);
		findViewById(R.id.prompt_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.prompt_never) {
			// Stored before the install starts, so the choice is saved whatever the install does.
			SettingsManager.getInstance(this).putBoolean("isFirst", true);
		}
		if (v.getId() != R.id.prompt_cancel) {
			CommonUtil.installApk(this, path);
		}
		// Reached by every button, so the prompt never stays open after a choice.
		finish();
	}
}
