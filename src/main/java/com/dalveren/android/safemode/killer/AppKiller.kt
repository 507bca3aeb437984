/*
 * init registers an exit receiver in the calling process. Each exit method looks for another
 * running app process, skipping names containing "safemode". If one exists, it sends an ordered
 * exit broadcast so each process's receiver kills that process. A volatile flag makes later exit
 * calls in the same process return at once.
 */
package com.dalveren.android.safemode.killer

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.safemode.ProcessKiller
import core.AppContextHolder
import core.ProcessNameUtils

// Exits the app safely: the other processes of the app are told to exit
// through an ordered broadcast that is guarded by an app-specific permission.
internal object AppKiller {

    private const val TAG = "safemode.AppKiller"

    private const val EXIT_APP_ACTION = "notify_safely_exit_app"

    /**
     * Built from the package name, so each app gets its own permission; both the sender and the
     * receiver require it.
     */
    private val exitPermission: String = "${AppContextHolder.getApplicationContext().packageName}.Broadcast.permission"

    @Volatile
    private var safelyExiting = false

    fun init() {
        val context = AppContextHolder.getApplicationContext()
        val processName = ProcessNameUtils.getMainProcessName(context)
        LogManager.debug(TAG) { "[$processName]init app killer." }

        registerReceiver()
    }

    private fun registerReceiver() {
        val app = AppContextHolder.getApplicationContext()

        // use this broadcast receiver to make sure every process exits; the main process gets the lower priority.
        val filter = IntentFilter(EXIT_APP_ACTION)
        // Ordered broadcasts reach higher priorities first, so other processes (10) get the exit
        // action before the main process (5).
        filter.priority = if(ProcessNameUtils.isMainProcess(app)) {
            5
        }else {
            10
        }
        app.registerReceiver(SafeModeBroadcastReceiver(), filter, exitPermission, null, 4)
    }

    fun safelyExitOnCrash() {
        if (safelyExiting) {
            return
        }
        safelyExiting = true

        LogManager.warn(TAG) { "safelyExitOnCrash" }

        val context = AppContextHolder.getApplicationContext()
        // tell the other processes to exit safely.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Null means no other app process is running apart from ones whose name contains
        // "safemode".
        val process = am?.runningAppProcesses?.firstOrNull { it.pid != Process.myPid() && !it.processName.contains("safemode") }
        if(process != null) {
            LogManager.warn(TAG) { "[safelyExitOnCrash] has multi process, notify every process to exit. process count = ${am?.runningAppProcesses?.size}" }
            context.sendOrderedBroadcast(Intent(EXIT_APP_ACTION), exitPermission)
        }

        // Only the main process waits, giving the other processes time to handle the broadcast
        // before it kills itself; a non-main process is killed at once.
        if(process != null && ProcessNameUtils.isMainProcess(context)) {
            // wait 500 ms
            Thread.sleep(500)
        }
        ProcessKiller.killProcess()
    }

    /**
     * Unlike the crash path, when other processes exist this one is not killed here; it relies on
     * its own registered receiver getting the broadcast.
     */
    fun safelyExitOnRuntime() {
        if (safelyExiting) {
            return
        }
        safelyExiting = true

        LogManager.warn(TAG) { "safelyExitOnRuntime" }

        val context = AppContextHolder.getApplicationContext()
        // tell the other processes to exit safely.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val process = am?.runningAppProcesses?.firstOrNull { it.pid != Process.myPid() && !it.processName.contains("safemode") }
        if(process != null) {
            LogManager.warn(TAG) { "[safelyExitOnRuntime] has multi process, notify every process to exit. process count = ${am?.runningAppProcesses?.size}" }
            context.sendOrderedBroadcast(Intent(EXIT_APP_ACTION), exitPermission)
        }else{
            LogManager.warn(TAG) { "[safelyExitOnRuntime] only has one process, just exit this process."}
            ProcessKiller.killProcess()
        }
    }

}
