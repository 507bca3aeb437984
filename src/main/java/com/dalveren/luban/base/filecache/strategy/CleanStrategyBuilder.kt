/*
 * Builds CleanStrategy objects that delete entries under a path by age, total size and count, and
 * also offers plain recursive deletion of directories and files. build returns an anonymous
 * strategy that keeps its limits and passes them to deleteFile. deleteFile runs the three filters
 * in order, collects the rejected entries and then deletes them. A limit of Long.MAX_VALUE or
 * Int.MAX_VALUE means that limit is off, and shrink halves each limit that is set for persistent
 * folders.
 */
package com.dalveren.luban.base.filecache.strategy

import com.dalveren.luban.base.filecache.extension.listFilesSortedByModified
import java.io.File

object CleanStrategyBuilder {
    /**
     * 构建自定义清理策略
     */
    fun build(
        triggerType: TriggerType,
        interval: Long = Long.MAX_VALUE,
        count: Int = Int.MAX_VALUE,
        size: Long = Long.MAX_VALUE,
        deleteEmptyDir: Boolean = false, // 是否额外联动删除所有子空文件夹
        inputIsDir: Boolean = false
    ): CleanStrategy {
        // The returned object keeps the build arguments, so every clean or shrink call uses the
        // same limits.
        return object : CleanStrategy(triggerType) {
            override suspend fun clean(path: String, persist: Boolean) {
                deleteFile(path, interval, count, size, inputIsDir)
                // Files go first, so folders they emptied can be swept in the same call.
                if (deleteEmptyDir) {
                    deleteEmptyDirs(path)
                }
            }

            override suspend fun shrink(path: String, persist: Boolean) {
                // Each set limit is halved here, e.g. count 10 keeps 5, and count 1 becomes 0,
                // which rejects every entry the earlier filters passed.
                if (persist) {
                    deleteFile(
                        path,
                        halveLong(interval),
                        halveInt(count),
                        halveLong(size),
                        inputIsDir
                    )
                } else {
                    // Non-persistent folders lose every regular file in the whole tree, whatever
                    // the limits; the directories stay.
                    File(path).walk().filter {
                        it.isFile
                    }.forEach {
                        it.delete()
                    }
                }
                if (deleteEmptyDir) {
                    deleteEmptyDirs(path)
                }
            }
        }
    }

    /**
     * 在指定路径下删除所有空文件夹
     */
    private fun deleteEmptyDirs(path: String) {
        val rootDir = File(path)
        // walk goes top-down, so a parent is checked before its empty children are removed: a
        // folder holding only empty folders survives this pass, and an empty root is deleted
        // itself.
        rootDir.walk()
            .filter { it.isDirectory && (it.listFiles()?.isEmpty() ?: true) }
            .forEach { dir ->
                dir.delete()
            }
    }

    /**
     * 按过期时间清理
     */
    fun buildWithInterval(
        triggerType: TriggerType,
        interval: Long,
        deleteEmptyDir: Boolean = false,
        inputIsDir: Boolean = false
    ) = build(
        triggerType, interval = interval, deleteEmptyDir = deleteEmptyDir, inputIsDir = inputIsDir
    )

    /**
     * 最大数量
     */
    fun buildWithCount(
        triggerType: TriggerType,
        count: Int,
        deleteEmptyDir: Boolean = false,
        inputIsDir: Boolean = false
    ) = build(
        triggerType, count = count, deleteEmptyDir = deleteEmptyDir, inputIsDir = inputIsDir
    )

    /**
     * 最大大小
     */
    fun buildWithSize(
        triggerType: TriggerType,
        size: Long,
        deleteEmptyDir: Boolean = false,
        inputIsDir: Boolean = false
    ) = build(
        triggerType, size = size, deleteEmptyDir = deleteEmptyDir, inputIsDir = inputIsDir
    )

    /**
     * Rejected entries are collected in deletedFiles and removed only after all three filters ran;
     * each filter sees only what the earlier ones kept.
     */
    private fun deleteFile(
        path: String, interval: Long,
        count: Int, size: Long, inputIsDir: Boolean
    ) {
        // Any exception ends the pass silently.
        runCatching {
            val deletedFiles = mutableListOf<File>()
            var sum = 0L
            val current = System.currentTimeMillis()
            // Size and count keep entries from the front of the order listFilesSortedByModified
            // returns.
            File(path).listFilesSortedByModified(inputIsDir)
                .run {
                    if (interval < Long.MAX_VALUE) {
                        filter {
                            // With interval 1000, an entry last modified 1000 ms or more ago is
                            // rejected.
                            if (current - it.lastModified() >= interval) {
                                deletedFiles.add(it)
                                return@filter false
                            }
                            return@filter true
                        }
                    } else {
                        this
                    }
                }
                .run {
                    if (size < Long.MAX_VALUE) {
                        filter {
                            val fileSize = it.length()
                            // sum grows only for kept entries: with size 100 and lengths 40, 50,
                            // 30, 10, the 30 is rejected (120 > 100) but the 10 is kept (sum 100).
                            if (sum + fileSize > size) {
                                deletedFiles.add(it)
                                return@filter false
                            } else {
                                sum += fileSize
                                return@filter true
                            }
                        }
                    } else {
                        this
                    }
                }
                .run {
                    if (count < Int.MAX_VALUE) {
                        // index counts survivors of the earlier filters, so count 3 keeps the
                        // first three of them.
                        filterIndexed { index, absoluteFile ->
                            if (index >= count) {
                                deletedFiles.add(absoluteFile)
                                return@filterIndexed false
                            }
                            true
                        }
                    } else {
                        this
                    }
                }
                .count()
            // inputIsDir removes each rejected entry with its contents; otherwise File.delete
            // leaves non-empty directories in place.
            if (inputIsDir) {
                deletedFiles.forEach {
                    it.deleteRecursively()
                }
            } else {
                deletedFiles.forEach {
                    it.delete()
                }
            }
        }
    }

    // The builders under the names CleanStrategies and MMKVMgr use.
    fun byAge(triggerType: TriggerType, aliveDuration: Long, dirNotFile: Boolean = false) =
        buildWithInterval(triggerType, aliveDuration, inputIsDir = dirNotFile)

    fun byCount(triggerType: TriggerType, numberToKeep: Int, dirNotFile: Boolean = false) =
        buildWithCount(triggerType, numberToKeep, inputIsDir = dirNotFile)

    fun bySize(triggerType: TriggerType, sizeToKeep: Long, dirNotFile: Boolean = false) =
        buildWithSize(triggerType, sizeToKeep, inputIsDir = dirNotFile)

    /**
     * Gives false if the path is missing, is not a directory, or any nested deletion fails.
     */
    fun cleanOldDir(path: String): Boolean = deleteDir(path)

    fun deleteDir(path: String): Boolean {
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        val files = dir.listFiles()
        var success = true
        // Recursion stops at the first failed child and leaves the rest; entries that are neither
        // file nor directory are skipped.
        if (files != null) {
            for (file in files) {
                if (file.isFile) {
                    success = deleteFileAt(file.absolutePath)
                    if (!success) break
                } else if (file.isDirectory) {
                    success = deleteDir(file.absolutePath)
                    if (!success) break
                }
            }
        }
        return if (!success) {
            false
        } else {
            // The directory is removed only after its contents, since delete needs it empty.
            dir.delete()
        }
    }

    /**
     * Gives false, deleting nothing, for a missing path or a directory.
     */
    fun deleteFileAt(fileName: String): Boolean {
        val file = File(fileName)
        // 如果文件路径所对应的文件存在并且是一个文件，则直接删除
        if (file.exists() && file.isFile) {
            return file.delete()
        }
        return false
    }

    /**
     * MAX_VALUE stays as the no-limit marker; other values halve with truncation, so 5 becomes 2.
     */
    private fun halveInt(src: Int) = if (src == Int.MAX_VALUE) src else (src / 2)

    private fun halveLong(src: Long) = if (src == Long.MAX_VALUE) src else (src / 2)
}
