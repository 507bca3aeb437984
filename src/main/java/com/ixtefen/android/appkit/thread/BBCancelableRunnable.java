/*
 * Wraps subclass work in start, which run skips while the cancel flag is set; cancelRunnable and
 * enableRunnable toggle that flag.
 */
package com.ixtefen.android.appkit.thread;

abstract public class BBCancelableRunnable implements Runnable {
    public boolean m_bCancelState = false;

    abstract public void start();

    public void run() {
        if (!isCancelled())
            start();
    }

    private boolean isCancelled() {
        return m_bCancelState;
    }

    public void cancelRunnable() {
        m_bCancelState = true;
    }

    public void enableRunnable() {
        m_bCancelState = false;
    }
}
