package diskinfo

/**
 * The app's sizes on disk in bytes, as the package stats report them: code, data without cache,
 * cache, and the total. -1 stands for a size that was not measured.
 */
data class DiskSizeInfo(
    val appSize: Long = -1L,
    val dataSize: Long = -1L,
    val cacheSize: Long = -1L,
    val totalSize: Long = -1L
)
