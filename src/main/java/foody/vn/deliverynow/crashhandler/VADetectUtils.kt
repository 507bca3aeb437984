/*
 * Decides once per process whether the app runs inside a virtual app container, using two
 * heuristics. One checks, by reflection, whether the ActivityManager service object is a dynamic
 * proxy. The other checks whether the data directory is nested inside another app's data path. The
 * first computed answer is cached.
 */
package foody.vn.deliverynow.crashhandler

import android.content.Context
import android.os.Build
import com.dalveren.android.log.impl.LogManager
import androidx.core.content.ContextCompat
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference

/**
 * Detects whether the app is running inside a virtual app container.
 */

internal object VADetectUtils {

    private const val TAG = "VADetectUtils"

    /**
     * Null means the check has not yet run.
     */
    private val cachedResult = AtomicReference<Boolean>()


    fun isVirtualApp(context: Context): Boolean {
        var res = cachedResult.get()
        if (res == null) {
            // Short-circuits, so the path check runs only when the proxy check returns false.
            res = isActivityManagerProxy() || isVirtualDataPath(context)
            // compareAndSet keeps the first stored value if two threads race, though each caller
            // returns its own computed result.
            cachedResult.compareAndSet(null, res)
        }
        return res
    }

    /**
     * Checks whether the system ActivityManager service has been replaced by a proxy.
     */
    private fun isActivityManagerProxy(): Boolean {
        try {
            // API 26+ exposes the service through ActivityManager.getService, while older versions
            // use ActivityManagerNative.getDefault.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val cls = Class.forName("android.app.ActivityManager")
                val method = cls.getDeclaredMethod("getService")
                method.invoke(null) is Proxy
            } else {
                val cls = Class.forName("android.app.ActivityManagerNative")
                val method = cls.getDeclaredMethod("getDefault")
                method.invoke(null) is Proxy
            }

        } catch (e: Exception) {
            // Any reflection failure is logged and treated as "not a proxy".
            LogManager.info(TAG) { "isAmProxy() >>> failed: ${e.message}" }
        }
        return false
    }


    /**
     * Checks whether the app's data directory is nested inside another app's data path.
     */
    private fun isVirtualDataPath(context: Context): Boolean {
        // For example, the parent /data/user/0/com.host/virtual/data/user/0 matches the first
        // pattern, while a plain /data/user/0 does not; a missing data directory yields false.
        val parentPath = ContextCompat.getDataDir(context)?.parentFile?.absolutePath ?: return false
        // The second alternative covers hosts whose nested data lives under an external
        // Android/data/<package> path.
        val runBoxA =
            "(/data/(data|(user/\\d+))/(\\w+\\.)+\\w+/.*/data/(data|(user/\\d+)))|(.*/Android/data/(\\w+\\.)+\\w+/.*/data/(data|(user/\\d+)))"
        return parentPath.matches(runBoxA.toRegex())
    }
}
