package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler

/**
 * Registers a broadcast receiver with the export flags (2 exported, 4 not exported) that Android 13
 * requires; older versions take the call without flags.
 */
object ReceiverCompat {
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? =
        registerReceiverWithPermission(context, receiver, filter, null, null, flags)

    fun registerReceiverWithPermission(
        context: Context, receiver: BroadcastReceiver?, filter: IntentFilter,
        broadcastPermission: String?, scheduler: Handler?, flags: Int
    ): Intent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
        } else {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
    }
}
