/*
 * Runs Runnables on one of three lazily created Handlers: the main thread, a background "light"
 * thread, or a background "heavy" thread started at maximum priority. The Handlers are static, so
 * every caller in the process shares the same three queues. Each post method ignores a null
 * Runnable, calls assertInit to create the needed Handler on first use, and then posts.
 * runOnUIThread is the one method that may run the Runnable at once instead of queueing it.
 */
package com.dalveren.react.sdk.util.task;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TaskManager {
	/**
	 * Kept only in source, so it marks which int values are meant but does nothing at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {
	}

	public static final int UI = 0;
	public static final int LIGHT = 1;
	public static final int HEAVY = 2;
	private static Handler mUiHandler;
	private static Handler mLightHandler;
	private static Handler mHeavyHandler;

	/**
	 * Creates only the Handler for the requested type, and only if it is still null. An unknown
	 * type creates nothing. Each background Handler gets its own thread, and nothing here ever
	 * quits that thread.
	 */
	private static void assertInit(@Type int threadType) {
		if ((threadType == UI) && (mUiHandler == null)) {
			mUiHandler = new Handler(Looper.getMainLooper());
		} else if ((threadType == LIGHT) && (mLightHandler == null)) {
			mLightHandler = new WorkHandlerThread("light-thread").getHandler();
		} else if ((threadType == HEAVY) && (mHeavyHandler == null)) {
			WorkHandlerThread handlerThread = new WorkHandlerThread("heavy-thread");
			// Priority is set before getHandler starts the thread.
			handlerThread.setPriority(Thread.MAX_PRIORITY);
			mHeavyHandler = handlerThread.getHandler();
		}
	}

	public static Handler getHandler(@Type int threadType) {
		if (threadType == UI) {
			assertInit(UI);
			return mUiHandler;
		} else if (threadType == LIGHT) {
			assertInit(LIGHT);
			return mLightHandler;
		} else if (threadType == HEAVY) {
			assertInit(HEAVY);
			return mHeavyHandler;
		} else {
			// Any value other than UI, LIGHT or HEAVY returns null and starts no thread.
			return null;
		}
	}

	public static void postAtFrontOfUIThread(Runnable r) {
		if (r == null) {
			return;
		}
		assertInit(UI);
		// Runs ahead of messages already waiting on the main queue.
		mUiHandler.postAtFrontOfQueue(r);
	}

	public static void postDelayedOnHeavyThread(Runnable r, long delay) {
		if (r == null) {
			return;
		}
		assertInit(HEAVY);
		mHeavyHandler.postDelayed(r, delay);
	}

	public static void postDelayedOnLightThread(Runnable r, long delay) {
		if (r == null) {
			return;
		}
		assertInit(LIGHT);
		mLightHandler.postDelayed(r, delay);
	}

	public static void postDelayedOnUIThread(Runnable r, long delay) {
		if (r == null) {
			return;
		}
		assertInit(UI);
		mUiHandler.postDelayed(r, delay);
	}

	public static void postOnHeavyThread(Runnable r) {
		if (r == null) {
			return;
		}
		assertInit(HEAVY);
		mHeavyHandler.post(r);
	}

	public static void postOnLightThread(Runnable r) {
		if (r == null) {
			return;
		}

		assertInit(LIGHT);
		mLightHandler.post(r);
	}

	public static void postOnUIThread(Runnable r) {
		if (r == null) {
			return;
		}

		assertInit(UI);
		mUiHandler.post(r);
	}

	public static void runOnUIThread(Runnable r) {
		if (r == null) {
			return;
		}

		// On the main thread the Runnable runs synchronously, so it can run before Runnables
		// posted earlier.
		if (isRunOnUIThread()) {
			r.run();
			return;
		}
		assertInit(UI);
		mUiHandler.post(r);
	}

	private static boolean isRunOnUIThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
}
