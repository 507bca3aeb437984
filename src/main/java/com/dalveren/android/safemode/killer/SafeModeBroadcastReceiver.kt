/*
 * Kills the process it runs in when the exit action that AppKiller broadcasts arrives. The action
 * string must match AppKiller's constant; other actions and a null intent are ignored.
 */
package com.dalveren.android.safemode.killer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.safemode.ProcessKiller
import core.AppContextHolder
import core.ProcessNameUtils

internal class SafeModeBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "safemode.Receiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "notify_safely_exit_app" -> {
                // This logs the main process name, not the name of the process that is exiting.
                val processName = ProcessNameUtils.getMainProcessName(AppContextHolder.getApplicationContext())
                LogManager.warn(TAG) { "[$processName] on receive safely exit app broadcast." }
                ProcessKiller.killProcess()
            }
        }
    }
}
