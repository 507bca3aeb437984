/*
 * Builds strategies that delete entries under a path by age, total size and count. build() returns
 * an anonymous CleanStrategy. Its clean() runs either a per-file or a per-first-level-folder pass,
 * and its compact() either repeats the file pass with halved limits or deletes every file. The
 * other builders just fill in one or two limits. Both passes hand a sequence to
 * deleteMatchingFiles, where Long.MAX_VALUE or Int.MAX_VALUE means a limit is off, and empty
 * directories are pruned afterwards when deleteEmpty is set.
 */
package com.dalveren.apm.filecache.service.clean

import com.dalveren.apm.filecache.service.extension.getSize
import com.dalveren.apm.filecache.service.extension.traverseCache
import com.dalveren.apm.filecache.service.extension.traverseFirstLevelFolder

import java.io.File

import strategy.CleanStrategy

object CleanStrategyBuilder {

    /**
     * Any limit left at its MAX_VALUE default is skipped entirely, so a strategy built with no
     * limits deletes nothing but may still prune empty directories.
     */
    fun build(
        triggerType: TriggerType,
        interval: Long = Long.MAX_VALUE,
        count: Int = Int.MAX_VALUE,
        maxSize: Long = Long.MAX_VALUE,
        deleteEmpty: Boolean = false,
        cleanType: CleanType
    ): CleanStrategy {
        return object : CleanStrategy(triggerType) {
            override suspend fun clean(path: String, global: Boolean) {
                // 清理文件或文件夹不相同, 分开处理
                when (cleanType) {
                    CleanType.FILE -> {
                        cleanFilePath(path, interval, count, maxSize)
                    }

                    CleanType.DIRECTORY -> {
                        cleanDirectoryPath(path, interval, count, maxSize)
                    }
                }

                // 删除空文件夹 (清理后只剩空文件夹, 或本身就是空的)
                if (deleteEmpty) {
                    deleteEmptyDirs(path)
                }
            }

            /**
             * global 为 true 时按减半后的条件清理文件，否则删除目录下的所有文件.
             */
            override suspend fun compact(path: String, global: Boolean) {
                if (global) {
                    // This always takes the file pass, whatever cleanType is. Halving keeps
                    // disabled limits disabled, while a count of 10 becomes 5.
                    cleanFilePath(path, halveSize(interval), halveCount(count), halveSize(maxSize))
                } else {
                    // Only regular files are deleted here, and the directory tree stays unless
                    // deleteEmpty removes it afterwards.
                    val f = File(path)
                    // 删除目录下所有文件
                    f.walk().filter { file ->
                        file.isFile
                    }.forEach {
                        it.delete()
                    }
                }

                if (deleteEmpty) {
                    deleteEmptyDirs(path)
                }
            }
        }
    }

    /**
     * 仅保留前 N 个文件，其余删除
     * @param deleteEmpty - 删除本体为空, 或者清理后文件都删了(全是空文件夹)
     */
    fun buildByCount(
        triggerType: TriggerType,
        count: Int,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(
            triggerType = triggerType,
            count = count,
            deleteEmpty = deleteEmpty,
            cleanType = cleanType
        )
    }

    /**
     * 在个数和大小条件下 清理文件
     */
    fun buildByCountAndSize(
        triggerType: TriggerType,
        count: Int,
        maxSize: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(
            triggerType = triggerType,
            count = count,
            maxSize = maxSize,
            deleteEmpty = deleteEmpty,
            cleanType = cleanType
        )
    }

    fun buildBySize(
        triggerType: TriggerType,
        maxSize: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(
            triggerType = triggerType,
            maxSize = maxSize,
            deleteEmpty = deleteEmpty,
            cleanType = cleanType
        )
    }

    fun buildByAge(
        triggerType: TriggerType,
        interval: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(
            triggerType = triggerType,
            interval = interval,
            deleteEmpty = deleteEmpty,
            cleanType = cleanType
        )
    }

    /**
     * The stages are lazy filters chained in the order age, size, count. Each one records the
     * entries it rejects in doDeleteFiles, so later stages see only survivors.
     */
    private fun deleteMatchingFiles(
        traverseFile: Sequence<File>,
        interval: Long,
        count: Int,
        maxSize: Long
    ) {
        val doDeleteFiles = mutableListOf<File>()
        val now = System.currentTimeMillis()
        val maxFileCount = count
        var totalSize: Long = 0

        val intervalStage = if (interval < Long.MAX_VALUE) {
            traverseFile.filter { f ->
                if (now - f.lastModified() >= interval) {
                    doDeleteFiles.add(f)
                    false
                } else true
            }
        } else traverseFile

        val sizeStage = if (maxSize < Long.MAX_VALUE) {
            intervalStage.filter {
                val size = it.getSize()
                // totalSize counts only kept entries, so an entry that does not fit is dropped
                // while smaller later ones can still be kept. For example, with maxSize 10 and
                // sizes 4, 5, 3, the first two are kept (total 9) and the 3 is deleted.
                if (totalSize + size > maxSize) {
                    doDeleteFiles.add(it)
                    false
                } else {
                    totalSize += size
                    true
                }
            }
        } else intervalStage

        val countStage = if (count < Int.MAX_VALUE) {
            sizeStage.withIndex().filter {
                // The index counts only survivors of the earlier stages, so the first count
                // survivors in sequence order stay, and a count of 0 deletes all of them.
                if (it.index >= maxFileCount) {
                    doDeleteFiles.add(it.value)
                    false
                } else true
            }.map { it.value }
        } else sizeStage

        // 遍历整个序列, 让各个过滤条件收集需要删除的文件
        countStage.count()
        // Deletion starts only after the sequence is fully consumed, so the traversal never meets
        // entries removed mid-walk. Folders from the directory pass are removed together with
        // their contents.
        doDeleteFiles.forEach { file ->
            if (file.isFile) {
                file.delete()
            }
            if (file.isDirectory) {
                file.deleteRecursively()
            }
        }
    }

    private fun cleanFilePath(path: String, interval: Long, count: Int, maxSize: Long) {
        val f = File(path)
        deleteMatchingFiles(f.traverseCache(), interval, count, maxSize)
    }

    private fun cleanDirectoryPath(path: String, interval: Long, count: Int, maxSize: Long) {
        val f = File(path)
        deleteMatchingFiles(
            traverseFile = f.traverseFirstLevelFolder(),
            interval = interval,
            count = count,
            maxSize = maxSize
        )
    }

    private fun deleteEmptyDirs(rootDirPath: String) {
        val f = File(rootDirPath)
        // A null from listFiles() counts as empty, since null != false is true. The walk includes
        // rootDirPath itself, so an empty root is deleted too.
        f.walk().filter { file ->
            file.isDirectory && (file.listFiles()?.isEmpty() != false)
        }.forEach {
            it.delete()
        }
    }

    private fun halveSize(size: Long): Long {
        // Long.MAX_VALUE marks a disabled limit and is returned unchanged, so halving never
        // switches a limit on; other values are halved, rounding down.
        return if (size != Long.MAX_VALUE) size / 2 else size
    }

    private fun halveCount(count: Int): Int {
        // The same rule applies to counts. A count of 1 halves to 0, which makes the count stage
        // delete every survivor.
        return if (count != Int.MAX_VALUE) count / 2 else count
    }
}
