/*
 * Declares the callbacks a download reports through: task start, progress, error and completion,
 * plus per-block events once the download is split into blocks.
 */
package app.download

import task.DownloadTask

interface DownloadListener {
    fun onTaskStart(task: DownloadTask)
    /**
     * Speed values arrive as preformatted strings, not numbers.
     */
    fun onTaskError(task: DownloadTask, errCode: Int, errMsg: String, averageSpeed: String)
    fun onTaskComplete(task: DownloadTask, averageSpeed: String)
    fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long, speed: String)
    /**
     * Gives the block count along with the overall offset and total length at that moment.
     */
    fun onBlocksCreated(
        task: DownloadTask,
        blockCount: Int,
        currentOffset: Long,
        totalLength: Long,
    )

    fun onBlockLengthKnown(task: DownloadTask, blockIndex: Int, contentLength: Long)
    fun onBlockResponse(task: DownloadTask, blockIndex: Int, responseCode: Int)
    fun onBlockProgress(
        task: DownloadTask,
        blockIndex: Int,
        currentBlockOffset: Long,
        currentBlockLength: Long,
        speed: String,
    )

    fun onBlockStart(task: DownloadTask, blockIndex: Int, averageSpeed: String)
    fun onBlockComplete(task: DownloadTask, blockIndex: Int)
}
