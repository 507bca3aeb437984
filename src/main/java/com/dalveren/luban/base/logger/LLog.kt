/*
 * Routes the app's log calls through one shared LLog and a Logger2 printer to Android's Log. The
 * companion's short static methods (v, d, e, json and the rest) flatten or pass on their varargs
 * to the instance. The instance methods check the shared enabled flag and pick a printer method,
 * which either writes through Log.w or Log.e or only formats. A separate path sends long text to a
 * native library in 512-character pieces.
 */
package com.dalveren.luban.base.logger

import android.text.TextUtils
import android.util.Log
import com.dalveren.luban.base.gson.GsonHelper2
import java.util.concurrent.atomic.AtomicBoolean
import log2.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LLog private constructor() {
  companion object {
    val instance: LLog = LLog()

    // The same logger for Java callers that reach it as LLog.INSTANCE.
    @JvmField
    val INSTANCE: LLog = instance

    /**
     * libraryLoading records that a load of the native library was tried, and nativeReady that it
     * succeeded. A failed load leaves the first true and the second false, so printLongMessage
     * never retries and skips native output from then on.
     */
    private val libraryLoading = AtomicBoolean(false);
    private val nativeReady = AtomicBoolean(false);

    /**
     * One process-wide switch: instance.setEnabled writes it, and every enabled check in this file
     * reads it.
     */
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    val DEFAULT_PRINTER = object : Logger2 {
      // Writes at warn level. Formatting happens only when args are given, so a message containing
      // % with no args is printed as it is instead of going through String.format.
      override fun verbose(tag: String, msg: String, vararg args: Any?) {
        if (args.isNotEmpty()) {
          Log.w(tag, String.format(msg, *args))
        } else {
          Log.w(tag, msg)
        }
      }

      override fun info(tag: String, msg: String, vararg args: Any?) {
        // Only formats the arguments; nothing is printed.
        if (instance.isEnabled() && args.isNotEmpty()) {
          String.format(msg, *args)
        }
      }

      override fun debug(tag: String, msg: String, vararg args: Any?) {
        // Only formats the arguments; nothing is printed.
        if (args.isNotEmpty()) {
          String.format(msg, *args)
        }
      }

      // Writes at error level, with the same rule as verbose that formatting happens only when
      // args are given.
      override fun warn(tag: String, msg: String, vararg args: Any?) {
        if (args.isNotEmpty()) {
          Log.e(tag, String.format(msg, *args))
        } else {
          Log.e(tag, msg)
        }
      }

      // Output is the message, two spaces, then the full stack trace when logging is enabled, or
      // only the throwable's message otherwise. If that message is null, concatenation writes the
      // text null.
      override fun error(tag: String, t: Throwable?, msg: String, vararg args: Any?) {
        Log.e(
                tag,
                ((if (args.isNotEmpty()) msg?.let { String.format(it, *args) } else msg)
                        ?: "") + "  " + if (instance.isEnabled()) Log.getStackTraceString(t) else t?.message
        )
      }

      // Text starting with { or [ is re-indented with four spaces per level. If it fails to parse,
      // the JSONException is caught and the original text is kept.
      override fun logWithHeader(tag: String, msg: String, headString: String) {
        var message: String = msg ?: ""

        try {
          when {
            message.startsWith("{") -> {
              val jsonObject = JSONObject(message)
              message = jsonObject.toString(4) // 返回格式化的json字符串
            }
            message.startsWith("[") -> {
              val jsonArray = JSONArray(message)
              message = jsonArray.toString(4)
            }

            else -> {
            }
          }
        } catch (e: JSONException) {
        }
        markBoundary(LLog.instance, tag, true)
        // The header goes on its own line above the message. The split below only runs when the
        // line.separator system property gave a non-empty value.
        var framedMessage: String = headString + LineSeparator + message
        var hasSeparator: Boolean = !TextUtils.isEmpty(LineSeparator)
        if (hasSeparator) {
          for (part in framedMessage.split(LineSeparator!!)) {
            "║ $part"
          }
        }
        markBoundary(LLog.instance, tag, false)
      }
    }

    @JvmStatic
    private val LineSeparator: String? = System.getProperty("line.separator")

    @JvmStatic
    private val printer: Logger2 = DEFAULT_PRINTER

    // The static forms the monitors call; each goes to the shared instance.
    val isEnabled: Boolean
      /**
       * JvmName renames the getter so Java sees isEnabledFlag, which keeps it from clashing with
       * the isEnabled() function below.
       */
      @JvmName("isEnabledFlag") get() = enabled

    fun isEnabled(): Boolean = enabled

    fun isDebugEnabled(): Boolean = enabled

    fun isDebug(): Boolean = enabled

    fun setEnabled(enabled: Boolean) = instance.setEnabled(enabled)

    /**
     * text drops Throwable arguments and joins the rest with spaces, and error returns the first
     * Throwable or null. For e(tag, "failed", 3, ex) the message is "failed 3" and ex goes to
     * logException.
     */
    private fun text(args: Array<out Any?>): String = args.filter { it !is Throwable }.joinToString(" ")

    private fun error(args: Array<out Any?>): Throwable? = args.firstOrNull { it is Throwable } as Throwable?

    fun v(tag: String, vararg args: Any?) = instance.logVerbose(tag, text(args))

    /**
     * Because the function is inline and takes a lambda, msg() is evaluated only when logging is
     * enabled, so the string is not built otherwise.
     */
    inline fun v(tag: String, msg: () -> String) {
      if (enabled) instance.logVerbose(tag, msg())
    }

    fun vv(tag: String, vararg args: Any?) = instance.logVerbose(tag, text(args))

    fun log(tag: String, vararg args: Any?) = instance.logVerbose(tag, text(args))

    fun d(tag: String, vararg args: Any?) = instance.logInfo(tag, text(args))

    fun logDebug(tag: String, vararg args: Any?) = instance.logInfo(tag, text(args))

    fun i(tag: String, vararg args: Any?) = instance.logInfo(tag, text(args))

    fun w(tag: String, vararg args: Any?) = instance.logWarn(tag, text(args))

    /**
     * When a Throwable is among the arguments, this logs through logException with its stack
     * trace. Without one, it goes to logError.
     */
    fun e(tag: String, vararg args: Any?) {
      val t = error(args)
      if (t != null) instance.logException(tag, t, text(args)) else instance.logError(tag, text(args))
    }

    fun t(tag: String, t: Throwable) = instance.logThrowable(tag, t)

    fun te(tag: String, t: Throwable, msg: String?) = instance.logException(tag, t, msg)

    fun printErrStackTrace(tag: String, t: Throwable, msg: String?) = instance.logException(tag, t, msg)

    fun logThrowableWithMessage(tag: String, t: Throwable, msg: String?) = instance.logException(tag, t, msg)

    fun logVerbose(tag: String, msg: String, vararg args: Any?) = instance.logVerbose(tag, msg, *args)

    fun logInfo(tag: String, msg: String, vararg args: Any?) = instance.logInfo(tag, msg, *args)

    fun logWarn(tag: String, msg: String, vararg args: Any?) = instance.logWarn(tag, msg, *args)

    fun logError(tag: String, msg: String, vararg args: Any?) = instance.logError(tag, msg, *args)

    fun logException(tag: String, t: Throwable, msg: String?, vararg args: Any?) = instance.logException(tag, t, msg, *args)

    fun logThrowable(tag: String, t: Throwable) = instance.logThrowable(tag, t)

    fun logBox(tag: String, msg: String?, headString: String?) = instance.logBox(tag, msg, headString)

    fun logJson(tag: String, msg: Any?, headString: String?) = instance.logJson(tag, msg, headString)

    fun json(tag: String, msg: Any?, headString: String?) = instance.logJson(tag, msg, headString)

    fun logObject(tag: String, msg: Any?, headString: String?) = instance.logJson(tag, msg, headString)

    fun printLongMessage(tag: String, msg: String, headString: String) = instance.printLongMessage(tag, msg, headString)

    fun markBoundary(log: LLog, tag: String, begin: Boolean) {
      log.logBoundary(tag, begin)
    }
  }

  fun logBoundary(tag: String, begin: Boolean) {
  }

  fun setEnabled(enabled: Boolean) {
    LLog.enabled = enabled
  }

  fun isEnabled(): Boolean {
    return enabled
  }

  fun isVerboseEnabled(): Boolean {
    return enabled
  }
  /**
   * The object is serialized with GsonHelper2 only when logging is enabled, then framed under the
   * header. A null header becomes an empty string.
   */
  fun logJson(tag: String, msg: Any?, headString: String?) {
    if (enabled) {
      printer.logWithHeader(tag, GsonHelper2.instance.toJson(msg), headString ?: "")
    }
  }

  /**
   * Warn calls are written by the printer's verbose method, which logs at warn level. Errors below
   * go to its warn method, which logs at error level.
   */
  fun logWarn(tag: String, msg: String, vararg args: Any?) {
    printer.verbose(tag, msg, *args)
  }

  fun logError(tag: String, msg: String, vararg args: Any?) {
    printer.warn(tag, msg, *args)
  }

  fun logBox(tag: String, msg: String?, headString: String?) {
    if (enabled) {
      printer.logWithHeader(tag, msg ?: "", headString ?: "")
    }
  }

  fun logException(tag: String, t: Throwable, msg: String?, vararg args: Any?) {
    printer.error(tag, t, msg ?: "", *args)
  }

  /**
   * Only the localized message is written, at error level, with no stack trace. A null message
   * becomes an empty string.
   */
  fun logThrowable(tag: String, t: Throwable) {
    printer.warn(tag, t.localizedMessage ?: "")
  }

  fun getDefaultPrinter(): Logger2 {
    return DEFAULT_PRINTER
  }

  /**
   * Checked against enabled before reaching printer.info, while logInfo below calls printer.debug
   * without that check.
   */
  fun logVerbose(tag: String, msg: String, vararg args: Any?) {
    if (enabled) {
      printer.info(tag, msg, *args)
    }
  }

  fun logInfo(tag: String, msg: String, vararg args: Any?) {
    printer.debug(tag, msg, *args)
  }

  private external fun nativePrintCompleteLog(tag: String, msg: String)

  /**
   * Loads the native library on the first call only. Text over 512 characters goes out in
   * 512-character pieces, each prefixed with headString and a colon; for example, 1200 characters
   * make calls for 0-512, 512-1024 and 1024-1200. Text of 512 characters or fewer goes out in one
   * call. Any Throwable, including a failed load, is swallowed.
   */
  fun printLongMessage(tag: String, msg: String, headString: String) {
    try {
      if (libraryLoading.compareAndSet(false, true)) {
        System.loadLibrary("logger")
        nativeReady.set(true)
      }
      if(nativeReady.get()) {
        if (msg.length > 512) {
          for (i in 0 until msg.length step 512) {
            val endIndex = i + 512
            val textToLog = if (msg.length > endIndex) msg.substring(i, endIndex) else msg.substring(i)
            nativePrintCompleteLog(tag, "$headString:$textToLog")
          }
        } else {
          nativePrintCompleteLog(tag, "$headString:$msg")
        }
      }
    } catch (throwable: Throwable) {
    }
  }
}
