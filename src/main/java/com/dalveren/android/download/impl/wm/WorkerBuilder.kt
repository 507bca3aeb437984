/*
 * Cancels a WorkManager request by its id, and a null id returns without logging or cancelling
 * anything.
 */
package com.dalveren.android.download.impl.wm

import android.content.Context
import androidx.work.WorkManager
import com.dalveren.android.log.impl.LogManager
import java.util.UUID

object WorkerBuilder {

    fun cancelWorkRequest(context: Context, uuid: UUID?) {
        uuid ?: return
        LogManager.warn("WorkerBuilder") { "cancelWorkRequest() >>> uuid:" + uuid }
        WorkManager.getInstance(context).cancelWorkById(uuid)
    }
}
