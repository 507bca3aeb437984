/*
 * Maps a 1 GiB region of a cache file named mmap_test read-write on a background thread. It then
 * reads one byte at every 4096-byte step across the mapping, so that mapped memory is touched and
 * can be observed after the run.
 */
package app.oomtest

import android.content.Context
import app.registry2.TrackedBase
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

/**
 * 执行完观察内存
 */
class MmapMemoryMaker:TrackedBase() {
    /**
     * 映射一个大文件
     */
    fun startInBackground(context: Context?) {
        Thread{mapLargeFile(context)}.start()
    }

    companion object {
        private fun mapLargeFile(context: Context?) {
            // 1.在后台创建一个cache目录中的文件
            var b = ByteArray(4 * 1024 * 1024)
            // A null context throws here and ends the thread.
            val cacheDir = context!!.cacheDir
            val file = File(cacheDir, "mmap_test")

            // 2.获取管道
            val rw = RandomAccessFile(file, "rw")
            val channel = rw.channel
            // A READ_WRITE mapping longer than the file grows the file to 1 GiB.
            val map = channel.map(FileChannel.MapMode.READ_WRITE, 0, 1024*1024*1024.toLong())
            var s = 0L
            // Runs while s < 2^30, so the last read stays inside the mapped range.
            while (s<1024*1024*1024) {
                // Each append creates a new array one byte larger; after 262,144 reads, b holds 4
                // MiB plus 262,144 bytes.
                b+=map[s.toInt()]
                s+=4096
            }
        }
    }
}
