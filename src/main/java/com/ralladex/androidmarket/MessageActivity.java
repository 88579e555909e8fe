/*
 * Static page that shows the message layout and closes on its back button.
 */
package com.ralladex.androidmarket;

import android.os.Bundle;
import android.view.View;

/**
 * The 福利 message page opened from the boutique menu.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);
		findViewById(R.id.message_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The only view wired to this listener is the back button, so every click closes the page.
		finish();
	}
}
