/*
 * Runnable posted when a comment list load fails; it does nothing, so the screen keeps its current
 * state.
 */
package com.ralladex.androidmarket;

class DetailedCommentEmptyTask implements Runnable {

    final DetailedCommentLoadCallback owner;

    DetailedCommentEmptyTask(DetailedCommentLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
