/*
 * Estimates a file's on-disk footprint by rounding its byte length up to whole StatFs blocks, and
 * returns -1 when the file is missing or any step throws.
 */
package app.storage3

import android.os.StatFs
import com.dalveren.luban.base.logger.LLog
import java.io.File

class StorageUtils {
    companion object {
        const val TAG = "Luban_StorageUtils"

        fun getDiskSize(file: File): Long {
            try {
                if (!file.exists()) {
                    LLog.instance.logVerbose(TAG, "file: ${file.path} not exist!")
                    return -1L
                }

                val stat = StatFs(file.path)
                // For example, 5000 bytes with 4096-byte blocks is one full block plus one partial
                // block, giving 8192; 0 bytes gives 0.
                val blockSize = stat.blockSizeLong
                // round the file length up to whole blocks
                return (file.length() / blockSize + (if (file.length() % blockSize != 0L) 1 else 0)) * blockSize
            } catch (e: Throwable) {
                LLog.instance.logWarn(TAG, "diskSize error: ${e.message}")
            }
            return -1
        }
    }
}
