/*
 * Decides when repeated crashes should put the app into safe mode. init keeps the context, reads
 * and consumes the exitNextTime mark left by the last session, and sets up foreground tracking and
 * AppKiller. It then starts CrashWatcher and registers itself as its listener. On each crash,
 * three or more records within sixty seconds trigger action. In the foreground, the main process
 * calls the listener and exits. In the background, the main process writes the mark, and then the
 * process exits so the next launch starts in safe mode. clearAllData wipes the app's internal and
 * external storage.
 */
package com.dalveren.android.safemode

import android.annotation.SuppressLint
import android.content.Context
import com.dalveren.android.base.common.deleteFile
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.safemode.killer.AppKiller
import core.ProcessNameUtils
import java.io.File

@SuppressLint("StaticFieldLeak")
internal object SafeMode : SafeModeService, CrashWatcher.CrashListener {
    /**
     * Set through SafeModeImpl; when null, onCrash still exits but no one is told.
     */
    override var safeModeListener: SafeModeService.SafeModeListener? = null

    override var processCleaner: SafeModeService.ProcessCleaner? = null


    // 上次Session是否触发了SafeMode
    var safeModeActive = false

    /**
     * Kept so onCrash can check whether it runs in the main process; null before init, in which
     * case the foreground branch does nothing.
     */
    var appContext: Context? = null
    var safeModeDirPath: String? = null

    override fun checkSafeMode(): Boolean {
        return safeModeActive
    }

    override fun clearAllData(context: Context) {
        // The parent of cacheDir holds the databases and shared_prefs folders, which are deleted
        // as whole directories.
        val databaseDirPath = context.cacheDir.parent
        if (databaseDirPath != null) {
            try {
                //直接删除根目录间的一级文件夹
                val parentDir = File(databaseDirPath)
                parentDir.listFiles()?.forEach {
                    if (it.isDirectory && (it.name == "databases" || it.name == "shared_prefs")) {
                        deleteFileOrDir(it)
                    }
                }
                deleteFileOrDir(context.cacheDir)
                deleteFileOrDir(context.filesDir)
            } catch (e: Exception) {
                LogManager.info("SafeModeImpl") { "${e.message}" }
            }
        }
        // A separate try, so external storage is still cleared when the internal step is skipped
        // or throws.
        try {
            context.externalCacheDir?.let {
                deleteFileOrDir(it)
            }
            // Takes the parent of the safemode external directory, so the whole external files
            // root is deleted, not only safemode.
            context.getExternalFilesDir("safemode")?.parentFile?.let {
                deleteFileOrDir(it)
            }
        } catch (e: Exception) {
            LogManager.info("SafeModeImpl") { "${e.message}" }
        }
    }

    fun deleteFileOrDir(file: File?) {
        if (file != null) {
            file.deleteFile()
        }
    }

    fun getExitMarkFilePath(): String {
        return "${safeModeDirPath}/exitNextTime"
    }

    fun initStatus(context: Context) {
        val dirName = context.filesDir?.absolutePath
        safeModeDirPath = "$dirName/safemode"
        try {
            val dir = File(safeModeDirPath)
            // Returning here leaves safeModeActive false, so this session runs normally.
            if (!dir.exists() && !dir.mkdirs()) {
                LogManager.info("SafeModeImpl") { "safemode is not exist" }
                return
            }
        } catch (e: Exception) {
            LogManager.info("SafeModeImpl") { "${e.message}" }
        }
        // Only the main process reads and consumes the mark, so other processes always report safe
        // mode as inactive.
        if (ProcessNameUtils.isMainProcess(context)) {
            //读取安全模式状态
            val file = File(getExitMarkFilePath())
            if (file.exists()) {
                try {
                    // Set before the delete, so the session is flagged even if the delete fails;
                    // once deleted, the launch after this one runs normally unless a new mark is
                    // written.
                    safeModeActive = true
                    file.delete()
                } catch (e: Exception) {
                    LogManager.info("SafeModeImpl") { "${e.message}" }
                }
            }
        }
    }

    override fun init(context: Context) {
        appContext = context
        initStatus(context)

        // 初始化前台感知
        AppForegroundUtils.init(context)

        AppKiller.init()
        CrashWatcher.init(context)
        // Registered after CrashWatcher.init, which may have returned early; then no crash ever
        // reaches this listener.
        CrashWatcher.addListener(this)
    }

    override fun safeExit() {
        LogManager.debug("SafeModeImpl") { "safeExit" }
        AppKiller.safelyExitOnRuntime()
    }

    override fun onCrash() {
        LogManager.debug("SafeModeImpl") { "OnCrash" }
        // The current crash is already in the file by now, since recordToFile runs before
        // notifyCrash and native events fire on a write, so it counts toward the total.
        val count = CrashWatcher.getCrashCount(60)
        // For example, two records in the window return here; a third within the same sixty
        // seconds goes on to the exit paths.
        if (count < 3) {
            return
        }
        if (AppForegroundUtils.isLockHeld()) {
            appContext?.let { context ->
                if (ProcessNameUtils.isMainProcess(context)) {
                    safeModeListener?.onSafeMode() // 在主进程时回调，标记本次session需要进入安全模式
                    LogManager.debug("SafeModeImpl") { "OnCrash in main process when app foreground" }
                    AppKiller.safelyExitOnCrash()
                } else { //子进程在前台Crash
                    LogManager.debug("SafeModeImpl") { "OnCrash in other process when app foreground" }
                }
            }
        } else { //在后台触发安全模式
            LogManager.debug("SafeModeImpl") { "OnCrash in background" }
            // Only the main process writes the mark, but every process that reaches this branch
            // exits below.
            if (appContext?.let { ProcessNameUtils.isMainProcess(it) } == true
            ) { // 主进程退出时，通知下次进入安全模式
                LogManager.debug("SafeModeImpl") { "Create Mark File" }
                try {
                    File(getExitMarkFilePath()).createNewFile()
                } catch (e: Exception) {
                    LogManager.info("SafeModeImpl") { "${e.message}" }
                }
            }
            AppKiller.safelyExitOnCrash()

        }
    }

}
