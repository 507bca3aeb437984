/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the main one. On Android P and later the current name comes from
 * Application.getProcessName. On older versions it comes from /proc/self/cmdline, with a
 * reflective ActivityThread call as fallback. The main name comes from the application info, or
 * else from a string in the supplied bundle.
 */
package com.dalveren.shopeetracker.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

object ProcessUtils {

    private fun getCurrentProcessName(): String? {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                val name = getCurrentProcessNameByCmd()
                if (TextUtils.isEmpty(name)) getCurrentProcessNameByAT() else name
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return null
    }

    /**
     * Uses reflection on a hidden framework class; any failure, including a missing method,
     * returns null.
     */
    private fun getCurrentProcessNameByAT(): String? {
        var result: String? = null
        try {
            @SuppressLint("PrivateApi") val at = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            )
            val method = at.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val processName = method.invoke(null)
            if (processName is String) result = processName
        } catch (_: Throwable) {

        }
        return result
    }

    /**
     * Reading stops at the first zero byte, at end of file, or after 256 bytes, so only the first
     * NUL-separated cmdline entry, the process name, is decoded.
     */
    private fun getCurrentProcessNameByCmd(): String? {
        var cmdLineReader: FileInputStream? = null
        return try {
            cmdLineReader = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int
            while (cmdLineReader.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            if (len > 0) {
                String(buffer, 0, len, StandardCharsets.UTF_8)
            } else {
                null
            }
        } catch (ignored: Throwable) {
            null
        } finally {
            try {
                cmdLineReader?.close()
            } catch (e: IOException) {
                Logger.error(e)
            }
        }
    }

    private fun getMainProcessName(context: Context?): String {
        if (context == null) {
            return ""
        }
        try {
            return context.applicationContext.applicationInfo.processName
        } catch (e: Exception) {
            Logger.error(e)
        }
        return ""
    }

    /**
     * Returns false only for a null context; if either name can't be resolved, the result is true,
     * so unresolvable cases count as the main process.
     */
    fun isMainProcess(context: Context?, bundle: Bundle?) : Boolean {
        if (context == null) return false
        var mainProcessName: String? = getMainProcessName(context)
        if (TextUtils.isEmpty(mainProcessName) && bundle != null) {
            mainProcessName = bundle.getString("com.dalveren.shopeetracker.android.MainProcessName")
        }
        if (TextUtils.isEmpty(mainProcessName)) {
            return true
        }
        val processName = getCurrentProcessName()
        if (TextUtils.isEmpty(processName)) {
            return true
        }
        return mainProcessName == processName
    }
}
