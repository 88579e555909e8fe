/*
 * Shows the failure state on the relevant screen after a failed request: progress bar and grid
 * hidden, no-result layout shown with the fail image. The reload button's visibility is not
 * touched.
 */
package com.ralladex.androidmarket;

import android.view.View;

class RelevantFailRunnable implements Runnable
{
    final RelevantResponseListener parent;

    RelevantFailRunnable(RelevantResponseListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.progressBar.setVisibility(View.GONE);
        parent.activity.noResultLayout.setVisibility(View.VISIBLE);
        parent.activity.tipImage.setBackgroundResource(R.drawable.get_data_fail);
        parent.activity.gridView.setVisibility(View.GONE);
    }
}
