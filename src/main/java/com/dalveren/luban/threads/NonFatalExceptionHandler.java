/*
 * Process-wide sink for non-fatal errors: report passes the throwable to the registered listener,
 * or prints its stack trace when no listener is set.
 */
package com.dalveren.luban.threads;

public class NonFatalExceptionHandler {

  public static NonFatalListener listener;

  public static void setListener(NonFatalListener listener) {
    NonFatalExceptionHandler.listener = listener;
  }

  public static void report(Throwable th) {
    try {
      // Reads the field once, so a concurrent setListener(null) cannot turn it null between the
      // check and the call.
      NonFatalListener current = listener;
      if (current != null) {
        current.onNonFatal(th);
      } else {
        th.printStackTrace();
      }
    } catch (LuBanNonFatalException e) {
      // LuBanNonFatalException 继续向上抛出
      throw e;
    } catch (Throwable ignore) {
      ignore.printStackTrace();
    }
  }

  public interface NonFatalListener {
    void onNonFatal(Throwable throwable);
  }

  public static class LuBanNonFatalException extends RuntimeException {
    public LuBanNonFatalException(Throwable throwable) {
      super(throwable);
    }
  }
}
