/*
 * Builds a simple dialog in code from a title, a message and one confirm button, and provides the
 * two static helpers ChooseDialog reuses for the same layout. layout must run first, since it sets
 * the content view that addButton appends to.
 */
package com.ralladex.androidmarket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app-update prompt: a title, the update's description and a confirm button whose action the
 * caller sets with setConfirmListener. Back or a tap outside closes it.
 */
public class PromptDialog extends Dialog {
	private final Button confirmButton;

	public PromptDialog(Context context, String title, String message) {
		super(context);
		// Message first, button below it, because addButton appends to the layout that layout
		// returns.
		confirmButton = addButton(layout(this, context, title, message), "立即更新");
		setCanceledOnTouchOutside(true);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		// The button does nothing until a listener is set and never dismisses the dialog by
		// itself; the listener calls dismiss if it wants the dialog closed.
		confirmButton.setOnClickListener(listener);
	}

	/** Titles the dialog and gives it a padded vertical layout that starts with the message. */
	static LinearLayout layout(Dialog dialog, Context context, String title, String message) {
		dialog.setTitle(title);
		// 16 dp of padding; at density 3 that is 48 pixels on each side.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(dialog.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView messageView = new TextView(dialog.getContext());
		messageView.setText(message);
		layout.addView(messageView);
		// Replaces any earlier content, so layout is meant to be called once per dialog.
		dialog.setContentView(layout);
		return layout;
	}

	static Button addButton(LinearLayout layout, String text) {
		Button button = new Button(layout.getContext());
		button.setText(text);
		// Appended at the end, so the order of calls sets the buttons' top-to-bottom order.
		layout.addView(button);
		return button;
	}
}
