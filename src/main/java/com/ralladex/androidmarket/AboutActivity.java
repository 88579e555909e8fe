/*
 * Shows the about layout and hands its back, feedback and contact buttons to their listener
 * classes, each given this activity so it can start screens or close it.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.os.Bundle;

/**
 * About page: back, feedback and contact buttons.
 */
public class AboutActivity extends BaseActivity {

	/**
	 * Set to this in onCreate, so it is null until the screen is created.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		context = this;
		findViewById(R.id.about_back).setOnClickListener(new AboutBackListener(this));
		findViewById(R.id.about_feedback).setOnClickListener(new AboutFeedbackListener(this));
		findViewById(R.id.about_contact).setOnClickListener(new ContactClickListener(this));
	}
}
