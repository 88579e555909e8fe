/*
 * Callback from the clean-up list's rows to their screen, letting the screen keep its select-all
 * box in step with the rows.
 */
package com.ralladex.androidmarket;

/**
 * Told by CleanApkAdapter's row check boxes when a row is checked or unchecked.
 */
public interface CleanListener {

	/** Called with false whenever a row is unchecked. */
	void setAllChecked(boolean allChecked);

	void onItemChecked(int position, boolean checked);
}
