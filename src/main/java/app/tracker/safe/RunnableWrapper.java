/*
 * Runs SafeRunnable work so that no Throwable escapes to the caller, and converts plain Runnables
 * into that form.
 */
package app.tracker.safe;

import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.interfaces.SafeRunnable;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.LoggerHandler;

import java.util.Arrays;
import java.util.Objects;

public final class RunnableWrapper {
  public static void runSafely(SafeRunnable runnable) {
    try {
      runnable.safeRun();
    } catch (Throwable e) {
      // Every Throwable, errors included, is logged and swallowed. The stack trace also goes to
      // the tracker's handler when one is set.
      Logger.error(e);
      LoggerHandler handler = ShopeeTracker.getInstance().getHandler();
      if (handler != null) {
        handler.info(Arrays.toString(e.getStackTrace()));
      }
    }

  }

  public static SafeRunnable wrapRunnable(Runnable runnable) {
    // A null runnable throws NullPointerException here, at wrap time rather than when it runs.
    return new SafeRunnableWrapper2(Objects.requireNonNull(runnable));
  }
}
