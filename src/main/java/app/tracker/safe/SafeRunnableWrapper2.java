/*
 * Adapts a Runnable to SafeRunnable: run() passes itself to RunnableWrapper.runSafely, which calls
 * safeRun and thus the wrapped runnable, swallowing any Throwable.
 */
package app.tracker.safe;

import com.dalveren.shopeetracker.interfaces.SafeRunnable;

public final class SafeRunnableWrapper2 implements SafeRunnable {
  public final Runnable runnable;

  public SafeRunnableWrapper2(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void run() {
    RunnableWrapper.runSafely(this);
  }

  @Override
  public final void safeRun() {
    this.runnable.run();
  }
}
