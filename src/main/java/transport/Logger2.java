/*
 * Builds log tags prefixed with "TransportRuntime." and writes errors and formatted warnings to
 * Android Log under them.
 */
package transport;

import android.util.Log;

public final class Logger2 {
  public static void debug(String name, String format, Object arg) {
    tag(name);
    String.format(format, arg);
  }

  public static void debugArgs(String name, String format, Object... args) {
    tag(name);
    String.format(format, args);
  }

  public static void error(String name, String message, Throwable exception) {
    Log.e(tag(name), message, exception);
  }

  public static void info(String name, String message) {
    tag(name);
  }

  /**
   * The message is formatted with its single argument before logging.
   */
  public static void warn(String name, String format, Object arg) {
    Log.w(tag(name), String.format(format, arg));
  }

  /**
   * For example name "Uploader" gives the tag "TransportRuntime.Uploader".
   */
  public static String tag(String name) {
    return "TransportRuntime." + name;
  }
}
