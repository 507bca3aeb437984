/*
 * Counts recent crashes and tells registered listeners whenever a crash is recorded in a
 * per-process file under filesDir/safemode/crash. JVM crashes arrive through onCrash from
 * CrashHandler, which stops the file observer, calls the native recordToFile and then notifies
 * listeners. Native crashes show up as MODIFY events on the same record file, which notify
 * listeners and then native code. init must run first: it creates the directories, gives native
 * code the record path, registers with CrashHandler and starts the observer.
 */
package com.dalveren.android.safemode

import android.content.Context
import android.os.FileObserver
import com.dalveren.android.log.impl.LogManager
import app.error2.ExceptionReporterHub
import core.AppContextHolder
import com.dalveren.android.base.common.safelyUse
import core.ProcessNameUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentLinkedQueue

object CrashWatcher : CrashHandler.CrashWatcher{

    private external fun setCrashRecordPath(filePath: String)
    private external fun recordToFile()
    private external fun notifyNative()
    external fun mockCrash()
    external fun testNativeProcess()

    init {
        // Runs on first access of the object, so the library is loaded before any external
        // function here is called; if loading fails, the object cannot be initialised.
        System.loadLibrary("safemode")
    }

    /**
     * Both stay null until init creates the directories, and while crashDir is null getCrashCount
     * returns 0.
     */
    private var safeModeDir: File? = null
    private var crashDir: File? = null

    /**
     * A concurrent queue, because crash callbacks can run on the crashing thread or the
     * FileObserver thread while listeners are being added.
     */
    private val listeners = ConcurrentLinkedQueue<CrashListener>()

    /**
     * Kept in a field so onCrash can stop it; a FileObserver that is garbage collected stops
     * sending events.
     */
    private var observer: FileObserver? = null

    override fun onCrash(t: Thread, e: Throwable) {
        observer?.stopWatching() // Stop watching so that recording this crash is not reported as a native crash.
        recordToFile()
        notifyCrash()
    }

    fun addListener(listener: CrashListener) {
        // A listener that is already present (by equality) is not added again, so it is not called
        // twice per crash.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Timestamps are compared in seconds, so a window of 60 with currentTime 1000 counts a line of
     * 950 (difference 50) but not 930 (difference 70).
     */
    fun getCrashCount(lastMills: Long): Int {
        var count = 0
        var currentTime = System.currentTimeMillis() / 1000

        // Counts lines across every file in the crash directory, not only this process's record.
        crashDir?.listFiles()?.forEach {
            if (it.isFile) {

                // If a file cannot be opened, the failure is reported as non-fatal and that file
                // adds nothing to the count.
                val reader = try {
                    BufferedReader(FileReader(it))
                } catch (e: Throwable) {
                    if (AppContextHolder.isDebug()) {
                        e.message
                    }

                    ExceptionReporterHub.reportNonFatal(e, "safelyCreate fail")
                    null
                }

                // Each line holds the time of one crash in seconds
                reader?.safelyUse {
                    var line: String?
                    while (readLine().also { text -> line = text } != null) {
                        line?.let { text ->
                            if (currentTime - text.toLong() < lastMills) {
                                count++
                            }
                        }
                    }
                }

                // Logs the running total after each file, not the count for that file alone.
                LogManager.warn("safemode-CrashWatcher") { "after +${it.name} CrashCount is $count" }
            }
        }
        return count
    }

    fun init(context: Context) {
        // With no filesDir nothing is set up, so crashes are neither recorded nor watched.
        val dirName = context.filesDir?.absolutePath ?: return
        val safeModePath = "$dirName/safemode"
        val crashRecordDirPath = "$safeModePath/crash"
        val safeModeDir = File(safeModePath)
        val crashRecordDir = File(crashRecordDirPath)
        try {
            // If either directory cannot be created, the method returns before the native path is
            // set and the observer is started.
            if (!safeModeDir.exists() && !safeModeDir.mkdirs()) {
                return
            }
            if (!crashRecordDir.exists() && !crashRecordDir.mkdirs()) {
                return
            }
            this.safeModeDir = safeModeDir
            this.crashDir = crashRecordDir
        } catch (e: Exception) {
            LogManager.info("safemode-CrashWatcher") { "${e.message}" }
        }

        // Start native Crash listener
        val crashRecordPath = "$crashRecordDirPath/${ProcessNameUtils.getMainProcessName(context)}"
        setCrashRecordPath(crashRecordPath)
        CrashHandler.addWatcher(this)
        initNativeCrashListener(crashRecordPath)
    }

    fun initNativeCrashListener(fileName: String) {
        observer = object : FileObserver(fileName, FileObserver.MODIFY) {
            override fun onEvent(event: Int, path: String?) {
                if (event == FileObserver.MODIFY) { // A write to the record file means a native crash was recorded
                    LogManager.warn("safemode-CrashWatcher") { "onEvent $event, $path" }
                    notifyCrash()
                    notifyNative()
                }
            }
        }
        // Events arrive on the FileObserver's own thread, not on the main thread.
        observer?.startWatching()
    }

    fun notifyCrash() {
        LogManager.debug("safemode-CrashWatcher") { "notifyCrash" }
        // Each listener runs on the caller's thread, in the order it was added.
        listeners.forEach { it.onCrash() }
    }

    interface CrashListener {
        fun onCrash()
    }

}
