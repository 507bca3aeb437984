package storagesupport

import java.io.File

/**
 * Adds up the sizes of the app's folders, walking at most maxDepth levels below each one. Folders
 * named "cache" count as cache, folders named "files" as files; nesting deeper than
 * cacheScanDepth is not searched for a "cache" folder of its own.
 */
class DirSizeCalculator(private val maxDepth: Int, private val cacheScanDepth: Int) {
    private val dirs = mutableListOf<File>()

    fun addDir(dir: File) {
        dirs.add(dir)
    }

    fun totalSize(): Long = dirs.sumOf { sizeOf(it) }

    fun cacheSize(): Long = dirs.sumOf { dir ->
        if (dir.name == "cache") sizeOf(dir)
        else dir.walk().maxDepth(cacheScanDepth).filter { it.isDirectory && it != dir && it.name == "cache" }
            .sumOf { sizeOf(it) }
    }

    fun filesSize(): Long = dirs.filter { it.name == "files" }.sumOf { sizeOf(it) }

    private fun sizeOf(dir: File): Long =
        dir.walk().maxDepth(maxDepth).filter { it.isFile }.sumOf { it.length() }
}
