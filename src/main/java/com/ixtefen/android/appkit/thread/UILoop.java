package com.ixtefen.android.appkit.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide singleton that runs Runnables on the main thread.
 */
public class UILoop {

    private static volatile UILoop __instance;
    private final Handler m_uiHandler = new Handler(Looper.getMainLooper());

    private UILoop() {
    }

    public static UILoop getInstance() {
        if (__instance == null) {
            synchronized (UILoop.class) {
                if (__instance == null) {
                    __instance = new UILoop();
                }
            }
        }
        return __instance;
    }

    public void cancelPost(Runnable runnable) {
        m_uiHandler.removeCallbacks(runnable);
    }

    public void delayPost(Runnable runnable, int delayMillis) {
        m_uiHandler.postDelayed(runnable, delayMillis);
    }

    public void post(Runnable runnable) {
        m_uiHandler.post(runnable);
    }
}
