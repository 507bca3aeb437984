package filesize

import android.system.Os
import java.io.File

/**
 * The space a file takes on disk, which is whole blocks rather than its length.
 */
object DiskUsageCalculator {

    private const val STAT_BLOCK_SIZE = 512L
    private const val FALLBACK_BLOCK_SIZE = 4096L

    /**
     * The allocated blocks from lstat; when lstat can't be read or reports no blocks for a file
     * with content, the length rounded up to whole 4 KB blocks. A directory counts its own entry
     * only.
     */
    fun getDiskUsage(file: File): Long {
        val blocks = try {
            Os.lstat(file.path).st_blocks
        } catch (e: Throwable) {
            0L
        }
        if (blocks > 0) return blocks * STAT_BLOCK_SIZE
        val length = file.length()
        return (length + FALLBACK_BLOCK_SIZE - 1) / FALLBACK_BLOCK_SIZE * FALLBACK_BLOCK_SIZE
    }
}
