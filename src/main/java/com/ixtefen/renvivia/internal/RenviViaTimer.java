/*
 * A Runnable that calls onTimeout when run unless setCancelled was called first; Call schedules
 * itself through it.
 */
package com.ixtefen.renvivia.internal;

abstract class RenviViaTimer implements Runnable {

    private boolean mCancelled;

    public RenviViaTimer() {
    }

    @Override
    public void run() {
        if (!mCancelled) onTimeout();
    }

    public abstract void onTimeout();

    public void setCancelled() {
        mCancelled = true;
    }

}
