/*
 * Routes call() through SafeCalls.invokeSafely, which calls back into safeCall and so into the
 * wrapped callable's call(); a failure returns null.
 */
package app.tracker.safe;

import com.dalveren.shopeetracker.interfaces.SafeCallable;

public final class SafeCallableWrapper implements SafeCallable {
  public final SafeCallable callable;

  public SafeCallableWrapper(SafeCallable callable) {
    this.callable = callable;
  }

  @Override
  public Object call() {
    return SafeCalls.invokeSafely(this);
  }

  @Override
  public final Object safeCall() {
    return this.callable.call();
  }
}
