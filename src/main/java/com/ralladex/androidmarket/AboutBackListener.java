/*
 * Closes the about screen by finishing the AboutActivity it was built with whenever its back
 * control is clicked.
 */
package com.ralladex.androidmarket;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;
	 AboutBackListener(AboutActivity aboutActivity) {
		activity=aboutActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
