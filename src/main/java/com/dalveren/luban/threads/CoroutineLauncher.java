/*
 * Java-facing helpers that schedule work on ThreadDispatchers.ioDispatcher through CoroutinesExtKt
 * and return the Job, which the caller can cancel. Kotlin Function0 blocks are adapted to Runnable
 * by method reference, so launch and launchDelayed reuse the post paths, while the timed launch
 * goes to launchWithTimeout.
 */
package com.dalveren.luban.threads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public class CoroutineLauncher {

  public static Job postDelayed(Runnable runnable, long delay) {
    return CoroutinesExtKt.postDelayed(ThreadDispatchers.ioDispatcher, delay, runnable);
  }

  public static Job post(Runnable runnable) {
    return CoroutinesExtKt.post(ThreadDispatchers.ioDispatcher, runnable);
  }

  public static Job launch(Function0<Unit> block) {
    // The Unit result of the block is discarded by the Runnable adapter.
    return post(block::invoke);
  }

  /**
   * Runs the block on the IO dispatcher, cancelled once timeoutMs has passed.
   */
  public static Job launch(Function0<Unit> block, long timeoutMs) {
    return CoroutinesExtKt.launchWithTimeout(ThreadDispatchers.ioDispatcher, timeoutMs, block);
  }

  public static Job launchDelayed(Function0<Unit> block, long delayMs) {
    return postDelayed(block::invoke, delayMs);
  }
}
