/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the application's declared process name. getProcessName tries three sources in turn for the
 * current name: the platform API on Android P and later, a reflective call into ActivityThread,
 * then a scan of running processes by pid. The first non-empty answer is cached in
 * cachedProcessName. isMainProcess reads a lazily computed result, so the comparison runs once,
 * and ApmGlobal must hold a context by the first read.
 */
package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.freereflect.FreeReflection
import com.dalveren.apm.base.log.ApmLog
import compat.ApiLevelCheck
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

object ProcessUtil {
    /**
     * Evaluated on first access only. If either name cannot be found, isProcessMatch treats the
     * process as main.
     */
    private val mainProcessCheck: Boolean by lazy {
        ProcessUtil.isProcessMatch(ApmGlobal.getContext(),ProcessUtil.getPackageProcessName(ApmGlobal.getContext()))
    }

    @Volatile
    private var cachedProcessName: String? = null

    @JvmStatic
    val isMainProcess: Boolean
        get() {
            return checkMainProcess()
        }

    /**
     * Only a non-empty name is kept in the cache, so a failed lookup is tried again on the next
     * call.
     */
    private fun getProcessName(context: Context): String? {
        if (!cachedProcessName.isNullOrEmpty()) {
            return cachedProcessName
        }
        cachedProcessName = ProcessUtil.getProcessNameByApi()

        if (!cachedProcessName.isNullOrEmpty()) {
            return cachedProcessName
        }
        cachedProcessName = ProcessUtil.getCurrentProcessNameByReflection()

        // The pid scan runs only when both the API and reflection give null or empty.
        if (cachedProcessName.isNullOrEmpty()) {
            cachedProcessName = findRunningProcessName(context)
        }
        return cachedProcessName
    }

    private fun findRunningProcessName(context: Context?): String? {
        context ?: return null

        @Suppress("SwallowedException")
        val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        if (activityManager == null) {
            return null
        }
        val infos: List<ActivityManager.RunningAppProcessInfo>? =
                try {
                    activityManager.runningAppProcesses
                } catch (t: Throwable) {
                    null
                }

        infos ?: return null

        // Each running entry's pid is compared with this process's pid. The first match's name is
        // returned, and no match gives null.
        val pid = Process.myPid()

        infos.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getCurrentProcessNameByReflection(): String? {
        return try {
            // Lift hidden API restrictions on ActivityThread before reflecting into it
            FreeReflection.exempt("L" + "android.app.ActivityThread".replace(".", "/"))

            // Loads the class without running its static initializers.
            val clz: Class<*>? = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val methodMCurrentProcessName: Method? =
                    clz?.getDeclaredMethod("currentProcessName")

            methodMCurrentProcessName?.let {
                it.isAccessible = true
                // currentProcessName is static, so it is invoked with a null receiver. A result
                // that is not a String becomes null.
                val invoke: Any = it.invoke(null)
                if (invoke is String) {
                    invoke
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            ApmLog.error("ProcessUtil", e)
            null
        }
    }

    private fun getProcessNameByApi(): String? {
        return if (ApiLevelCheck.isAtLeastP())
            Application.getProcessName()
        else
            null
    }

    fun getPackageProcessName(context: Context): String {
        return try {
            // The app's default process name, which is the package name unless the manifest sets
            // another. If this fails, the package name is used.
            context.getApplicationInfo().processName
        } catch (e: Exception) {
            ApmLog.error("ProcessUtil", e)
            context.getPackageName()
        }
    }
    private fun isProcessMatch(context: Context, targetProcessName: String?): Boolean {
        if (TextUtils.isEmpty(targetProcessName)) {
            return true
        }
        val realProcessName = getProcessName(context)
        // Example: target "com.app" with real "com.app:push" gives false, while an empty real name
        // gives true.
        if (!TextUtils.isEmpty(realProcessName) && targetProcessName != realProcessName) {
            return false
        }
        return true
    }
    private fun checkMainProcess(): Boolean {
        return mainProcessCheck
    }
}
