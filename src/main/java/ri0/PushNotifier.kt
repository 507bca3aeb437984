package ri0

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import core.AppContextHolder

/**
 * Shows push notifications; init() creates the channel they are posted on.
 */
object PushNotifier {
    const val CHANNEL_ID = "push_default"

    fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = AppContextHolder.getApplicationContext()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }
}
