/*
 * Retries loading the relevant list: it shows the progress bar and hides the no-result layout
 * before calling loadRelevantGames, whose reply later sets these views again.
 */
package com.ralladex.androidmarket;

import android.view.View;

class RelevantRetryClickListener implements View.OnClickListener
{
    final DetailedRelevantActivity activity;

    RelevantRetryClickListener(DetailedRelevantActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.loadRelevantGames();
    }
}
