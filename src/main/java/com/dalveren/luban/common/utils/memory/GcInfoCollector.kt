/*
 * Returns the runtime's statistics map from Debug.getRuntimeStats on API 23 and above, and an
 * empty map below that level or after logging a thrown error.
 */
package com.dalveren.luban.common.utils.memory

import android.os.Build
import android.os.Debug
import com.dalveren.luban.base.logger.LLog

object GcInfoCollector {

    val gcInfoMap: Map<String, String>
        get() {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mapOf()
            } else {
                return try {
                    Debug.getRuntimeStats()
                } catch (t: Throwable) {
                    LLog.logError("GCInfoUtils", "getGcInfoMap, err: ${t.message}")
                    mapOf()
                }
            }
        }
}
