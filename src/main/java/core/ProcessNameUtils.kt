/*
 * Finds the current process name and caches it in memory, and derives from it whether this is the
 * main process and the suffix after the last colon. On API 28 and above Application.getProcessName
 * is tried first. Otherwise, or when that gives nothing, this pid is matched against
 * ActivityManager's running processes.
 */
package core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

@Suppress("unused")
object ProcessNameUtils {

    private var mainProcessName: String? = null

    private var processName: String? = null

    @JvmStatic
    fun getMainProcessName(context: Context): String? {
        // Example: "a.b:push" gives "push", while "a.b" gives "main". A null name leaves the field
        // null, so the next call tries again.
        if (mainProcessName.isNullOrEmpty()) {
            mainProcessName = getProcessName(context)
                ?.let { getProcessSuffix(it) }
        }
        return mainProcessName
    }

    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (!processName.isNullOrEmpty()) return processName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A null result is stored as empty so the ActivityManager lookup below still runs.
            processName = Application.getProcessName() ?: ""
        }
        if (!processName.isNullOrEmpty()) return processName
        processName = getProcessNameFromManager(context)
        return processName
    }


    @JvmStatic
    private fun getProcessNameFromManager(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null

        val processes = try {
            // Anything thrown here is treated as no answer and makes the method return null.
            am.runningAppProcesses
        } catch (ignore: Throwable) {
            null
        } ?: return null

        val myPid = Process.myPid()
        return processes.find { it.pid == myPid }?.processName
    }

    @JvmStatic
    fun getProcessSuffix(processName: String): String {
        val nameList = processName.split(":")
        // A trailing colon, as in "a:", yields an empty suffix rather than "main".
        return if (nameList.size > 1) nameList.lastOrNull() ?: "main" else "main"
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // A null name also counts as the main process, because null != true.
        return getProcessName(context)?.contains(":") != true
    }
}
