/*
 * Marks the app as in the foreground by holding an exclusive lock on safemode/appstatus.lock under
 * the files directory. As an ActivityTracker listener, it takes the lock on foreground and
 * releases it on background. init must run first to register the listener and create the file;
 * until then lockFile is null and both callbacks do nothing. isLockHeld checks whether anyone
 * holds the lock by briefly trying to take it.
 */
package com.dalveren.android.safemode

import android.content.Context
import core.ActivityTracker
import core.AppContextHolder
import com.dalveren.android.log.impl.LogManager
import app.error2.ExceptionReporterHub
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock

object AppForegroundUtils : ActivityTracker.ForegroundListener {

    private const val TAG = "AppForegroundUtils"
    private var lockFile: File? = null // 状态锁文件
    private var locker: FileLock? = null // 状态锁

    override fun onForeground() {
        lockFile?.run {
            locker = tryFileLock(this)
        }
    }

    override fun onBackground() {
        locker?.run {
            releaseFileLock(this)
        }
    }

    fun init(context: Context) {
        ActivityTracker.addListener(this)

        val baseDir = File(context.filesDir.toString() + "/safemode")
        lockFile = File(baseDir.absolutePath + "/appstatus.lock")
        lockFile?.run {
            try {
                if (!baseDir.exists() && !baseDir.mkdirs()) {
                    return
                }

                if (!this.exists() && !this.createNewFile()) {
                    LogManager.info(TAG) { "Create File Failed" }
                    // With lockFile cleared, onForeground does nothing and isLockHeld returns
                    // false unless this process is in the foreground.
                    lockFile = null
                } else {
                    LogManager.info(TAG) { "File exists" }
                }
            } catch (e: Exception) {
                LogManager.info(TAG) { e.message.toString() }
            }
        }
    }

    fun isLockHeld(): Boolean {
        // If this process is in the foreground, the lock counts as held without touching the file.
        // If acquiring it succeeds instead, nobody held it, so it is released at once and false is
        // returned.
        return if (ActivityTracker.foreground) {
            true
        } else lockFile?.let {
            val lock = tryFileLock(it)
            lock?.run {
                releaseFileLock(this)
                return@let false
            }
            return@let true
        } ?: false
    }

    fun releaseFileLock(fileLock: FileLock) {
        if (!fileLock.isValid) {
            return
        }
        try {
            fileLock.release()
            // Closing the channel also frees the stream that tryFileLock left open.
            fileLock.channel().close()
            LogManager.info(TAG) { "releaseFileLock success!" }
        } catch (e: IOException) {
            LogManager.info(TAG) { e.message.toString() }
        }
    }

    fun tryFileLock(file: File): FileLock? {
        var lock: FileLock? = null
        FileOutputStream(file).run {
            try {
                // tryLock does not block and locks the whole file exclusively. Any Throwable from
                // it or from the validity check leaves lock null and is reported as non-fatal.
                val tmpLock = channel.tryLock()
                if (tmpLock.isValid) {
                    lock = tmpLock
                    LogManager.debug(TAG) { "tryFileLock $file success!" }
                }
            } catch (e: Throwable) {
                if (AppContextHolder.isDebug()) {
                    "block:${e.message}"
                }
                ExceptionReporterHub.reportNonFatal(e, "safelyUse block fail")
            } finally {
                // Closing the stream would also release the lock, so it stays open while the lock is held
                if (lock == null) {
                    try {
                        close()
                    } catch (e: Throwable) {
                        if (AppContextHolder.isDebug()) {
                            "close:${e.message}"
                        }
                    }
                }
            }
        }
        // A non-null result keeps its stream open, so callers must pass it to releaseFileLock to
        // close it.
        return lock
    }
}
