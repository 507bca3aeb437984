/*
 * Runs Runnables on the Android main thread through one Handler bound to the main Looper, created
 * lazily with the singleton. getInstance uses double-checked locking on the volatile field, so
 * concurrent first calls create only one instance. post, delayPost and cancelPost all forward to
 * that Handler.
 */
package com.ixtefen.airpay.sdk.loop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AirPayUILoop {

    private static volatile AirPayUILoop __instance;
    private Handler m_uiHandler;

    private AirPayUILoop() {
        init();
    }

    public static AirPayUILoop getInstance() {
        if (__instance == null) {
            synchronized (AirPayUILoop.class) {
                if (__instance == null) {
                    __instance = new AirPayUILoop();
                }
            }
        }
        return __instance;
    }

    private void init() {
        m_uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable uiRunnable = (Runnable) msg.obj;
                if (uiRunnable != null) {
                    uiRunnable.run();
                }
            }
        };
    }


    public void cancelPost(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        m_uiHandler.removeCallbacks(runnable);
    }

    public void delayPost(Runnable runnable, int delayMillis) {
        m_uiHandler.postDelayed(runnable, delayMillis);
    }

    public void post(Runnable runnable) {
        m_uiHandler.post(runnable);
    }
}
