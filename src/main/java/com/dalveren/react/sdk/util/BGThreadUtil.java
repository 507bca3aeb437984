package com.dalveren.react.sdk.util;

import com.ixtefen.devalert.library.DevAlert;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ensure that all operations in Bridge are performed in one single thread and concurrency is
 * controlled
 */
public class BGThreadUtil {

  /**
   * One thread runs every task in submission order, so tasks never overlap each other.
   */
  private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  /**
   * execute the runnable task in single thread pool
   *
   * @param call the specified runnable task
   */
  public static void post(final Runnable call) {
    // Exceptions are caught so one failing task does not end up swallowed by the executor
    // unnoticed; each is reported.
    executor.execute(() -> {
      try {
        call.run();
      } catch (Exception ex) {
        DevAlert.reportError("BRIDGE", ex);
      }
    });
  }

  /**
   * execute the task after specific time delay
   *
   * @param call        the specified runnable task
   * @param delayMills the specified delay time in millis
   */
  public static void postDelayed(final Runnable call, final long delayMills) {
    // Delayed tasks share the same single thread, so a long task postpones them past their delay.
    executor.schedule(() -> {
      try {
        call.run();
      } catch (Exception ex) {
        DevAlert.reportError("BRIDGE", ex);
      }
    }, delayMills, TimeUnit.MILLISECONDS);
  }
}
