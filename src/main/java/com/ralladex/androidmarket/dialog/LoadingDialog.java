/*
 * Indeterminate progress dialog configured and shown entirely in its constructor, so callers just
 * create it and later dismiss it.
 */
package com.ralladex.androidmarket.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog with a message; it shows itself when built.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
		super(context);
		setMessage(message);
		setIndeterminate(true);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		// Showing right away needs an Activity context; an application context cannot host the
		// dialog window.
		show();
	}
}
