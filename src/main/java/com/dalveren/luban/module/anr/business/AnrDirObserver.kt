/*
 * Extends FileObserver with no initial path; onEvent only filters for CREATE and CLOSE_WRITE
 * events, and watchPath only checks that the path is an existing directory.
 */
package com.dalveren.luban.module.anr.business

import android.os.FileObserver
import java.io.File

class AnrDirObserver protected constructor() : FileObserver(null as File?) {
    override fun onEvent(event: Int, path: String?) {
        if (event != CREATE && event != CLOSE_WRITE) {
            return
        }
    }

    fun watchPath(curDirPath: String) {
        val dir = File(curDirPath)
        if (!dir.exists() || !dir.isDirectory) {
            return
        }
    }
}
