/*
 * Sends a peak memory figure, in kB, as a user-behavior tracking event. The report goes out only
 * when the call passes a sampling check at the configured report rate; otherwise it just logs and
 * returns.
 */
package foody.vn.deliverynow.apm.memo

import com.pellavio.base.tracker.TrackerUtils
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.utils.Utils
import json.gson.putNumber

class MemoReporter {

    /**
     * @param peekMemo kb
     * */
    fun reportMemory(
        peekMemo: Int,
    ) {
        // The rate comes from MemoSampleTask's cached config, so it is read once per process.
        if (!Utils.isSampledInPercent(
                MemoSampleTask.getReportSampleRate(),
                TAG
            )
        ) {
            LogManager.debug(TAG) { "report() >>> miss sampling, ignore." }
            return
        }

        // is_foreground is hard-coded to 1 regardless of the app's actual state.
        val data =
            JsonObject().putNumber("memory_size", peekMemo)
                .putNumber("is_foreground", 1)

        TrackerUtils
            .trackUserBehavior("foody_home", null, null, "memory_consume", data, null)

        LogManager.debug(TAG) { "report() >>> data: $data" }
    }

    companion object {
        private const val TAG = "MemoReporter"
    }
}
