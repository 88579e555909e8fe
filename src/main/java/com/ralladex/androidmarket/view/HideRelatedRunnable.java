/*
 * Posted when the related-apps request fails; it hides the related-apps grid on the UI thread.
 */
package com.ralladex.androidmarket.view;

import android.view.View;

class HideRelatedRunnable implements Runnable {
    final RelatedCallback parent;

    HideRelatedRunnable(RelatedCallback callback) {
        this.parent = callback;
    }

    public void run() {
        parent.fragment.relevantGrid.setVisibility(View.GONE);
    }
}
