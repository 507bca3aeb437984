/*
 * Process-wide handler for uncaught throwables on pool threads. One lazily created instance first
 * passes the thread and throwable to the listener set through setListener, if there is one, and
 * then logs the throwable's string form.
 */
package com.dalveren.shpssdk.executor;

import android.util.Log;

import com.dalveren.shpssdk.codec.StringCodec;

/**
 * Handles uncaught exceptions of pool threads: forwards them to an optional listener
 * and logs them.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

  public static final String TAG = CrashHandler.class.getSimpleName();
  private ExceptionListener listener;

  private CrashHandler() {
  }

  public static CrashHandler getInstance() {
    return CrashHandler.InstanceHolder.getInstance();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // Reading the field once means a setListener(null) from another thread between the check and
    // the call cannot make the call hit null.
    ExceptionListener listener = this.listener;
    if (null != listener) {
      listener.onUncaughtException(thread, ex);
    }
    Log.e(TAG,
        StringCodec.decodeXor("031B161702111D03320E161006031F1A19", "vuuvwvuww") + ex.toString());
  }

  public void setListener(ExceptionListener listener) {
    this.listener = listener;
  }

  public interface ExceptionListener {

    void onUncaughtException(Thread thread, Throwable ex);

  }

  public static final class InstanceHolder {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private InstanceHolder() {
    }

    public static CrashHandler getInstance() {
      return INSTANCE;
    }
  }
}
