/*
 * Gives every per-block callback an empty body, so a subclass only has to implement the task-level
 * start, error, completion, progress and blocks-created callbacks.
 */
package app.download

import task.DownloadTask

/**
 * Abstract since the five task-level callbacks stay unimplemented.
 */
abstract class EmptyDownloadListener : DownloadListener {
    override fun onBlockStart(task: DownloadTask, blockIndex: Int, averageSpeed: String) {}

    override fun onBlockComplete(task: DownloadTask, blockIndex: Int) {}

    override fun onBlockProgress(
        task: DownloadTask,
        blockIndex: Int,
        currentBlockOffset: Long,
        currentBlockLength: Long,
        speed: String,
    ) {
    }

    override fun onBlockLengthKnown(
        task: DownloadTask,
        blockIndex: Int,
        contentLength: Long,
    ) {
    }

    override fun onBlockResponse(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
    ) {
    }

}
