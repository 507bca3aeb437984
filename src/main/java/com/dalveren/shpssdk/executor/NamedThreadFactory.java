/*
 * Creates the threads of a ManagedThreadPool. Each thread is named after its policy plus a
 * counter, gets the given priority and has the shared CrashHandler installed. Each thread also
 * wraps run() in a catch-all that logs throwables from the task, so the CrashHandler sees only
 * what escapes that catch.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import com.dalveren.shpssdk.codec.StringCodec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Name a Thread
 */
public class NamedThreadFactory extends AtomicInteger implements ThreadFactory {

  public static final String TAG = NamedThreadFactory.class.getSimpleName();
  private int priority;
  private CachePolicy threadType;

  /**
   * @param priority priority of the created threads
   * @param cachePolicy policy whose name prefixes the thread names
   */
  public NamedThreadFactory(int priority, CachePolicy cachePolicy) {
    this.priority = priority;
    this.threadType = cachePolicy;
  }

  @Override
  public Thread newThread(Runnable r) {
    Thread thread = new Thread(r, threadType.name() + StringCodec.decodeXor(
        "5A061A1A19581F1813120E58", "wvuuuuvvw") + getAndIncrement()) {
      @Override
      public void run() {
        try {
          super.run();
        } catch (Throwable e) {
          // catch exceptions in task runnable
          Log.e(TAG,
              StringCodec.decodeXor("04021B1816171A1256021F0719000656031E0418021715191357011E1E191357070319181F1912",
                  "vwuvwuvwv"), e);
        }
      }
    };
    thread.setPriority(priority);
    thread.setUncaughtExceptionHandler(CrashHandler.getInstance());
    return thread;
  }
}
