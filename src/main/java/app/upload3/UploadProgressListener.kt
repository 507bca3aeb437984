/*
 * Reports upload progress as a progress count against a total, both as Int.
 */
package app.upload3

interface UploadProgressListener {
    fun onProgress(total: Int, progress: Int)
}
