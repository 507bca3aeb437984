package imagestats

import android.app.ActivityManager

/**
 * The process's current importance (foreground, visible, cached, ...) as the system reports it.
 */
object RuntimeState {
    fun current(): Int {
        return try {
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            info.importance
        } catch (t: Throwable) {
            -1
        }
    }
}
