/*
 * Dismiss listener that submitComment attaches to the loading dialog it shows while a comment is
 * posted.
 */
package com.ralladex.androidmarket.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener
{
  final GameDetailFragment fragment;

  DismissListener(GameDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDismiss(DialogInterface dialog)
  {
  }
}
