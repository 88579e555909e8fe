/*
 * Posted on the UI thread when the main list request fails; its run does nothing.
 */
package com.ralladex.androidmarket;

class MainEmptyRunnable implements Runnable
{
    final MainResponseListener parent;

    MainEmptyRunnable(MainResponseListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
    }
}
