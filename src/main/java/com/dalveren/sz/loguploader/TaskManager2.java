/*
 * Runs a Runnable once through RxJava on the io pool or on the Android main thread and hands any
 * exception it throws to Logger.exception. The subscription is not kept, so a caller cannot cancel
 * or wait for the task.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

public class TaskManager2 {
    @SuppressLint({"CheckResult"})
    public static void postOnHeavyThread(Runnable runnable) {
        Single.fromCallable(() -> {
            runnable.run();
            // The callable must return a non-null value, so true stands in for no result.
            return true;
        }).subscribeOn(Schedulers.io()).subscribe((o) -> {
        }, (e) -> {
            Logger.exception("TaskManager", "postOnHeavyThread error", e);
        });
    }

    @SuppressLint({"CheckResult"})
    public static void postOnUIThread(Runnable runnable) {
        Single.fromCallable(() -> {
            runnable.run();
            return true;
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
        }, (e) -> {
            Logger.exception("TaskManager", "postOnUIThread error", e);
        });
    }
}
