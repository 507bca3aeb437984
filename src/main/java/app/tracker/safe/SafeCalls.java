/*
 * Runs a SafeCallable's safeCall with every Throwable caught and logged, and wraps callables so
 * their call() takes the same path.
 */
package app.tracker.safe;

import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.interfaces.SafeCallable;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.LoggerHandler;

import java.util.Arrays;
import java.util.Objects;

public final class SafeCalls<V> {
  public static Object invokeSafely(SafeCallable callable) {
    Object result = null;
    try {
      result = callable.safeCall();
    } catch (Throwable e) {
      Logger.error(e);
      LoggerHandler handler = ShopeeTracker.getInstance().getHandler();
      if (handler != null) {
        handler.info(Arrays.toString(e.getStackTrace()));
      }
    }

    // Returns null after a failure, which callers cannot tell apart from a callable that returned
    // null.
    return result;
  }

  public static SafeCallable wrapCallable(SafeCallable callable) {
    // A null callable throws NullPointerException immediately.
    return new SafeCallableWrapper(Objects.requireNonNull(callable));
  }
}
