/*
 * Fills the app cache directory with files from one background thread. It creates up to 100,000
 * files named file0 to file99999 and opens a stream on each, so storage use and open descriptors
 * both grow.
 */
package app.oomtest

import android.content.Context
import app.registry2.TrackedBase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 在后台疯狂创建cache中的文件
 */
class CacheFileFlooder : TrackedBase() {

    fun startInBackground(context: Context?) {
        // The thread is neither kept nor joined, so once it starts the loop cannot be stopped from
        // here.
        Thread { createCacheFiles(context) }.start()
    }

    companion object {
        private fun createCacheFiles(context: Context?) {
            for (i in 0..99999) {
                // context must be non-null; a null context throws on the first pass and ends the
                // thread.
                val cacheDir = context!!.cacheDir
                val file = File(cacheDir, "file$i")
                try {
                    file.createNewFile()
                    // 打开后不关闭，持续占用文件描述符
                    FileOutputStream(file)
                } catch (ioException: IOException) {
                    // An IOException for one file is printed, and the loop moves on to the next
                    // index.
                    ioException.printStackTrace()
                }

                try {
                    // The 1 ms sleep per file means a full run takes at least about 100 seconds.
                    Thread.sleep(1)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
