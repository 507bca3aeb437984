/*
 * Entry point for a separate process that loads libfork_unwind.so and then hands control to the
 * native dump method. If loading fails, the error, its stack trace and LD_LIBRARY_PATH are
 * appended to the file named by LD_ERR_OUTFILE. The process then exits with status 111 before dump
 * is reached.
 */
package com.dalveren.luban.module.nativecrash.business;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * 负责加载 libfork_unwind.so，
 * 调用 native 方法 进行 dump 信息
 */
public class NativeCrashForkMain {
  private static final String TAG = "NativeCrashForkMain";

  private static final int ERR_EXIT_STATUS_FOR_LIBRARY = 111;

  public static void main(String[] args) {
    try {
      System.loadLibrary("fork_unwind");
      Log.w(TAG, "Load Library libfork_unwind.so Success.");
    } catch (Throwable e) {
      Log.e(TAG, "Load Library libfork_unwind.so Fail:", e);
      try {
        // Errors while writing the report are swallowed so that the exit below is always reached.
        writeException(e);
      } catch (Throwable ignore) {
      }

      // Leaves with a distinct status; calling dump without the library loaded would only fail.
      System.exit(ERR_EXIT_STATUS_FOR_LIBRARY);
    }

    // dump crash info via native code
    dump();
  }

  private static void writeException(Throwable e) {
    Map<String, String> env = System.getenv();
    String ldLibPath = env.get("LD_LIBRARY_PATH");

    String errOutFilePath = env.get("LD_ERR_OUTFILE");
    // An unset or empty LD_ERR_OUTFILE means there is no file to write, so the failure goes only
    // to logcat.
    if (errOutFilePath != null && errOutFilePath.length() != 0) {
      // FileWriter opens in append mode, so earlier contents of the file are kept;
      // try-with-resources closes the writer chain.
      try (PrintWriter stream = new PrintWriter(new BufferedWriter(new FileWriter(errOutFilePath, true)))) {
        stream.println("Load Library libfork_unwind.so Exception! LD_LIBRARY_PATH: " + ldLibPath);
        e.printStackTrace(stream);
        stream.flush();
      } catch (IOException ioe) {
        Log.e(TAG, "Output exception(" + e.getMessage() + ") fail.", ioe);
      }
    } else {
      Log.e(TAG, "No error output file for library loading fail: " + e.getMessage());
    }
  }

  /**
   * Implemented in libfork_unwind.so; main ignores the boolean result.
   */
  public static native boolean dump();
}
