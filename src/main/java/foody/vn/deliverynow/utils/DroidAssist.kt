/*
 * Java-callable platform helpers: receiver registration through ReceiverCompat with a flag picked
 * by whether the filter declares actions, PendingIntent factories that each route their flags
 * through correctFlags, a clamping Size builder and an exception logger.
 */
package foody.vn.deliverynow.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import com.dalveren.android.log.impl.LogManager
import compat.ReceiverCompat
import android.util.Size

object DroidAssist {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
        // Passes 2 when the filter has at least one action and 4 when it has none;
        // registerReceiverWithScheduler makes the same choice.
        return ReceiverCompat.registerReceiver(context, receiver, filter, if (filter.countActions() > 0) 2 else 4)
    }

    @JvmStatic
    fun registerReceiverWithScheduler(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, broadcastPermission: String?, scheduler: Handler?): Intent? {
        return ReceiverCompat.registerReceiverWithPermission(context, receiver, filter, broadcastPermission, scheduler, if (filter.countActions() > 0) 2 else 4)
    }

    // Android 12+ requires an explicit mutability flag; default to immutable when none is set.
    fun correctFlags(flags: Int): Int {
        // Below API 31 flags pass through untouched. From API 31 an explicit mutability bit is
        // kept, and only when neither bit is set is FLAG_IMMUTABLE added, so FLAG_UPDATE_CURRENT
        // alone becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (flags and PendingIntent.FLAG_MUTABLE != 0
                || flags and PendingIntent.FLAG_IMMUTABLE != 0
            ) {
                LogManager.warn("DroidAssist") { "no need to correct pendingIntent flags. rawFlags=$flags." }
            } else {
                LogManager.warn("DroidAssist") { "need to correct pendingIntent flags. rawFlags=$flags." }
                return flags or PendingIntent.FLAG_IMMUTABLE
            }
        }
        return flags
    }

    @JvmStatic
    fun loggerErrorForJava(e: Exception) {
        // Logs only the message at info level; a null message prints as the text null, and the
        // stack trace is not logged.
        LogManager.info("DroidAssist") { e.message.toString() }
    }

    @JvmStatic
    fun createSize(width: Int, height: Int): Size {
        // Each side is raised to at least 1, so createSize(0, -3) gives 1x1 while createSize(640,
        // 480) is unchanged.
        return Size(width.coerceAtLeast(1), height.coerceAtLeast(1))
    }

    @JvmStatic
    fun getActivityPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getActivity(context, requestCode, intent, correctFlags(flags))
    }

    @JvmStatic
    fun getBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getBroadcast(context, requestCode, intent, correctFlags(flags))
    }

    @JvmStatic
    fun getServicePendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getService(context, requestCode, intent, correctFlags(flags))
    }
}
