package task

import app.download.DownloadListener
import com.dalveren.android.download.service.data.DownloadStatus
import download.DownloadInfo
import download.DownloadResult

/**
 * One download the download service built: start or cancel it, follow it with a listener, or
 * suspend until it ends.
 */
interface DownloadTask {
    fun getStatus(): DownloadStatus

    fun getConfig(): DownloadInfo?

    fun addListener(listener: DownloadListener?)

    suspend fun awaitResult(): DownloadResult

    fun cancel()

    fun start()
}
