package com.dalveren.luban.threads;

import kotlinx.coroutines.Job;

/**
 * Both helpers run on ThreadDispatchers.ioDispatcher and return the Job so the caller can cancel
 * it.
 */
public class CoroutineLauncher {

  public static Job postDelayed(Runnable runnable, long delay) {
    return CoroutinesExtKt.postDelayed(ThreadDispatchers.ioDispatcher, delay, runnable);
  }

  public static Job post(Runnable runnable) {
    return CoroutinesExtKt.post(ThreadDispatchers.ioDispatcher, runnable);
  }
}
