/*
 * Singleton with the same wrapping as BBFileNetLoop, but its CommonLoop owns a separate executor,
 * so its tasks do not queue behind BBFileNetLoop's.
 */
package com.ixtefen.android.appkit.thread;

public class CommonTaskLoop {
    private CommonLoop m_loop;
    private static CommonTaskLoop ourInstance = new CommonTaskLoop();

    private CommonTaskLoop() {
        m_loop = new CommonLoop();
    }

    public void delayPost(Runnable action, int msDelay) {
        BBThreadRunnable run = new BBThreadRunnable(action);
        m_loop.delayPost(run, msDelay);
    }

    public void post(Runnable action) {
        // The wrapper logs any failure of the action.
        BBThreadRunnable run = new BBThreadRunnable(action);
        m_loop.post(run);
    }

    public static CommonTaskLoop getInstance() {
        return ourInstance;
    }
}
