package fs

import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * A size-bounded cache of strings on disk: one file per key in [directory]; when the files exceed
 * [maxSize] bytes the least recently used ones are deleted. Entries of another [appVersion] are
 * dropped when the cache opens.
 */
class DiskCache private constructor(
    private val directory: File,
    private val maxSize: Long
) {
    @Synchronized
    fun get(key: String): String? {
        val file = fileFor(key)
        if (!file.isFile) return null
        file.setLastModified(System.currentTimeMillis())
        return file.readText()
    }

    @Synchronized
    fun put(key: String, value: String) {
        fileFor(key).writeText(value)
        trimToSize()
    }

    @Synchronized
    fun remove(key: String) {
        fileFor(key).delete()
    }

    private fun fileFor(key: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return File(directory, digest.joinToString("") { "%02x".format(it) })
    }

    private fun trimToSize() {
        val files = directory.listFiles { f -> f.isFile && f.name != VERSION_FILE } ?: return
        var size = files.sumOf { it.length() }
        for (file in files.sortedBy { it.lastModified() }) {
            if (size <= maxSize) break
            size -= file.length()
            file.delete()
        }
    }

    companion object {
        private const val VERSION_FILE = "version"

        @JvmStatic
        @Throws(IOException::class)
        fun create(directory: File, appVersion: Int, maxSize: Long): DiskCache {
            if (!directory.isDirectory && !directory.mkdirs()) {
                throw IOException("cannot create cache directory $directory")
            }
            val version = File(directory, VERSION_FILE)
            if (version.isFile && version.readText() != appVersion.toString()) {
                directory.listFiles()?.forEach { it.delete() }
            }
            version.writeText(appVersion.toString())
            return DiskCache(directory, maxSize)
        }
    }
}
