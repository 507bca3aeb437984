/*
 * Singleton that wraps each action in BBThreadRunnable and queues it on its own single-thread
 * CommonLoop, so its actions run one at a time.
 */
package com.ixtefen.android.appkit.thread;

public class BBFileNetLoop {
    private CommonLoop m_loop;
    private static BBFileNetLoop __instance = new BBFileNetLoop();

    private BBFileNetLoop() {
        m_loop = new CommonLoop();
    }

    public void delayPost(Runnable action, int msDelay) {
        BBThreadRunnable run = new BBThreadRunnable(action);
        // The Future from CommonLoop is discarded, so callers cannot cancel a delayed action.
        m_loop.delayPost(run, msDelay);
    }

    public void post(Runnable action) {
        BBThreadRunnable run = new BBThreadRunnable(action);
        m_loop.post(run);
    }

    public static BBFileNetLoop getInstance() {
        return __instance;
    }
}
