/*
 * Reports facts about the running process for monitoring data: name, pid, bitness, WebView
 * version, uptime and main-process status. Each private getter checks its nullable field first;
 * otherwise it computes the value inside runCatching, which turns a thrown error into null. The
 * public getters then replace null with a fixed fallback.
 */
package com.dalveren.luban.common.model.common

import android.app.Application
import android.os.Build
import android.os.Process
import app.context.AppContextHolder
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.app.activityManagerOf
import android.webkit.WebView

object ProcessInfoUtils {

    private var procName: String? = null

    private var procId: Int? = null

    private var proc64Bit: Boolean? = null

    private var webViewVer: String? = null

    /**
     * From API 28 the platform call is used. Below that, the pid is looked up among running app
     * processes, giving null when there is no context, no ActivityManager or no match.
     */
    private fun getCurrentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        } else {
            val pid = Process.myPid()

            AppContextHolder.context?.activityManagerOf()
                ?.run { return runningAppProcesses?.find { it.pid == pid }?.processName }

            return null
        }
    }

    private fun getCurrentWebViewVersion(): String? {
        // With a context but no current WebView package the result is an empty string, not null,
        // so getWebViewVersion shows "[unknown]" only when there is no context or the call throws.
        AppContextHolder.context?.run {
            return WebView.getCurrentWebViewPackage()?.versionName ?: ""
        }

        return null
    }


    private fun isProcess64Bit(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Process.is64Bit()
        } else {
            try {
                val VMRUNTIME_CLASS = Class.forName("dalvik.system.VMRuntime")
                val getRuntime = VMRUNTIME_CLASS.getDeclaredMethod("getRuntime")
                val getRuntimeInstance = getRuntime.invoke(null)
                val is64Bit = VMRUNTIME_CLASS.getDeclaredMethod("is64Bit")
                (is64Bit.invoke(getRuntimeInstance) as? Boolean) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        }
    }

    /**
     * isProcess64Bit already turns reflection exceptions into false, so the true fallback in
     * getIsProcess64Bit applies only when something escapes that catch.
     */
    private fun getProc64Bit() = proc64Bit ?: runCatching { isProcess64Bit() }.getOrNull()

    private fun getProcId() = procId ?: runCatching { Process.myPid() }.getOrNull()

    private fun getProcName() = procName ?: runCatching { getCurrentProcessName() }.getOrNull()

    private fun getWebViewVer() =
        webViewVer ?: runCatching { getCurrentWebViewVersion() }.getOrNull()

    /**
     * 当前进程名
     */
    fun getProcessName() = getProcName() ?: "[unknown]"

    /**
     * 当前进程id
     */
    fun getProcessId() = getProcId() ?: 0

    /**
     * 是否64位
     */
    fun getIsProcess64Bit() = getProc64Bit() ?: true

    /**
     * 当前WebView版本
     */
    fun getWebViewVersion() = getWebViewVer() ?: "[unknown]"

    /**
     * 当前进程累计时间（单位：s）
     */
    fun getProcessDurationTimeSec() = AppUtils.elapsedTime / 1_000L

    /**
     * 是否为主进程
     */
    fun isMainProcess() = getProcessName() == AppContextHolder.context?.packageName
}
