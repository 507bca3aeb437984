package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;

import dk0.a_2;

import logging.Logger;

/**
 * Runs a runnable on a background scheduler or on the UI scheduler; errors are logged rather than
 * thrown.
 */
public class TaskManager2 {
    @SuppressLint({"CheckResult"})
    public static void postOnHeavyThread(Runnable runnable) {
        sj0.l_2.n(() -> {
            runnable.run();
            // The callable must return something, so null stands in for no result.
            return null;
        }).x(a_2.a()).u((o) -> {
        }, (e) -> {
            Logger.exception("TaskManager", "postOnHeavyThread error", e);
        });
    }

    @SuppressLint({"CheckResult"})
    public static void postOnUIThread(Runnable runnable) {
        sj0.l_2.n(() -> {
            runnable.run();
            return null;
        }).x(uj0.a_2.a()).u((o) -> {
        }, (e) -> {
            Logger.exception("TaskManager", "postOnUIThread error", e);
        });
    }
}
