package app.progress

/**
 * 上传进度监听器
 */
interface ProgressListener {
    /**
     * @param bytesWritten 上传的字节数
     * @param contentLength 总字节数
     */
    fun onProgress(bytesWritten: Long, contentLength: Long)
}
