/*
 * Runs IO monitoring: run() loads a native library once per process, builds the set of monitored
 * directories from the config under the app's internal and, optionally, external data folders, and
 * hands them with an ignore list to the native installer. The @JvmStatic companion methods are
 * entry points callable from Java or native code. onIODetected turns a path and native stack into
 * a one-event PortalInfo, writes its JSON to a file in the api cache dir under the api file lock,
 * then asks the api to report that file. Companion state is shared by all instances, so run() must
 * publish sampleRate before detections report it.
 */
package com.dalveren.luban.module.io.business

import android.text.TextUtils
import app.context.AppContextHolder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.base.filecache.extension.appendSafely
import com.dalveren.luban.base.filecache.extension.createFileSafely
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.mmkv.MMKVMgr
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator
import com.dalveren.luban.common.utils.portal.PortalConfig
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.task.TaskProperty
import feature.FeatureManager
import ixvolix.init.IxvoLixManager
import java.io.File

class IOTask(property: TaskProperty) : BasePortalTask(property) {
    companion object {
        private const val soName = "io"
        private const val TAG = "IO_Task"
        /**
         * Set after the first successful load so later run() calls skip loading; it is never
         * reset.
         */
        private var mIsSetupPerformed = false
        /**
         * Never cleared, so it accumulates across runs; being a set, re-adding the same path has
         * no effect.
         */
        private var dirSet = HashSet<String>()
        /**
         * Copied from the running task in run(); it stays 0 until then, and onIODetected reports
         * whatever it holds.
         */
        private var sampleRate = 0
        /**
         * Resolved once when the companion initializes; a lookup that yields null leaves every
         * api?. call below a no-op, while with defaultEnabled a missing api throws instead.
         */
        private val api : IOModuleApi? =
            getApiFromSpear(IOModuleApi::class.java)

        @JvmStatic
        fun fileMarked(pathname: String): Boolean {
            LLog.logVerbose(TAG, "fileMarked!")
            // The pathname is the MMKV key itself; unmarked paths read as false, and the elvis
            // also maps a null result to false.
            return MMKVMgr.getBoolean(pathname, false) ?: false
        }

        @JvmStatic
        fun markFile(value: Boolean, pathname: String) {
            LLog.logVerbose(TAG, "markFile!")
            // Overwrites any earlier mark stored for the same path.
            MMKVMgr.put(pathname, value)
        }

        @JvmStatic
        fun onIODetected(path: String, nativeStackTrace: List<PortalInfo.StacktraceElement>?) {
            LLog.logError(TAG, "onIODetected path:%s", path)
            val customApi = getApiFromSpear(CustomModuleApi::class.java)
            // Reported on every callback, before the trace is checked, so calls without a trace
            // are still counted.
            customApi?.reportDataRate(isIO = true, ioSampleRate = sampleRate)
            if (!nativeStackTrace.isNullOrEmpty()) {
                val portalInfo = buildPortalInfo(path, nativeStackTrace)
                // buildPortalInfo puts exactly one event in the list, so index 0 is that item.
                val portalItem = portalInfo.events?.get(0)
                val stackList = portalItem?.exceptions
                // Nothing to report when the native trace gave no frames
                if (stackList?.isEmpty() == true) {
                    return
                }
                val portalInfoJson = GsonHelper.toJson(portalInfo)
                LLog.logBox(TAG, portalInfoJson, "collect io write:")
                // Stops when serialization gave null or empty text; this check is what keeps the
                // !! below from throwing.
                if (TextUtils.isEmpty(portalInfoJson)) {
                    return
                }
                try {
                    // The lock serializes the file write and report with other holders of the same
                    // lock; the finally unlocks even if writing or reporting throws.
                    api?.fileLock()?.lock()
                    // A null file, from a missing api, cache dir or created file, skips reporting.
                    writeToLocal(portalInfoJson!!)?.let { api?.reportWriteIOData(it) }
                } finally {
                    api?.fileLock()?.unlock()
                }
            } else {
                LLog.logError(TAG, "nativeStackTrace is null")
            }
        }

        @JvmStatic
        fun onIOEventDetected(eventType: Int, path: String) {
            // Forwarded unchanged; dropped when api is null.
            api?.notifyEvent(eventType, path)
        }

        /**
         * Creates a new file with suffix json in the api cache dir and appends the text; returns
         * null when the api, its cache dir or the created file is null.
         */
        fun writeToLocal(portalInfoJson: String): File? {
            val cacheDir = api?.cacheDir()
            val file = cacheDir?.createFileSafely(suffix = "json")
            file?.appendSafely {
                append(portalInfoJson)
            }
            return file
        }

        /**
         * Builds a single non-fatal event at severity info tagged ioWrite, whose exceptions come
         * from the path and stack via PortalConfig.createIoItems; every other field is filled from
         * the current PortalConfig state.
         */
        fun buildPortalInfo(
            path: String,
            nativeStackTrace: List<PortalInfo.StacktraceElement>
        ): PortalInfo {
            val portalInfo = PortalInfo()
            portalInfo.apiKey = PortalConfig.currentApiKey()
            portalInfo.libraryVersion = PortalConfig.currentLibraryVersion()

            val portalItem = PortalInfo.PortalItem()
            portalItem.session = PortalConfig.currentSession()
            portalItem.pageId = PortalConfig.currentPageId()
            portalItem.severity = "info"
            portalItem.severityReason = PortalConfig.createSeverityReason("ioWrite", null)
            portalItem.exceptions = PortalConfig.createIoItems(path, nativeStackTrace)
            portalItem.unhandled = false
            portalItem.metaData = PortalConfig.createMetaData()
            portalItem.projectPackages = PortalConfig.getProjectPackages()
            portalItem.pageInfo = PortalConfig.createPageRoute()
            portalItem.app = PortalConfig.createAppMeta()
            portalItem.device = PortalConfig.createDeviceMeta()
            portalItem.commonInfo = PortalConfig.createCommonInfo()
            portalItem.user = PortalConfig.createUser()
            // Reuses the commonInfo event UUID when present so both ids match; only otherwise is a
            // new id generated.
            portalItem.eventUuid = portalItem.commonInfo?.eventUUID ?: PortalConfig.generateEventId()
            portalItem.eventType = PortalEventType.NON_FATAL.eventTypeName
            portalItem.extra = PortalConfig.createExtra()

            portalInfo.events = mutableListOf(portalItem)
            return portalInfo
        }

        // Looks the api up in Spear, then through its registered factory; debug builds fail loudly when it is missing
        private fun <T> getApiFromSpear(clazz: Class<T>): T? {
            var service: Any? = null
            try {
                // Locator errors are swallowed so the factory fallback below is still tried.
                service = SpearServiceLocator.getService(clazz)
            } catch (e: Throwable) {
            }
            if (service == null) {
                if (AppContextHolder.defaultEnabled) {
                    // The factory is a no-arg function keyed by class; its result is kept only if
                    // it is an instance of clazz, otherwise it counts as missing.
                    val created = (SpearRegistry.factories[clazz] as Function0<*>?)?.invoke()
                    service = if (clazz.isInstance(created)) created else null
                    if (service == null) {
                        throw RuntimeException(
                            "get " + clazz.name
                                + " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                        )
                    }
                } else {
                    // In this mode any factory failure is swallowed and the method returns null.
                    try {
                        val created = (SpearRegistry.factories[clazz] as Function0<*>?)?.invoke()
                        service = if (clazz.isInstance(created)) created else null
                    } catch (e: Throwable) {
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return service as T?
        }
    }

    override suspend fun run() {
        LLog.logVerbose(TAG, "IOTask run: $property")
        // Publishes this task's rate to the companion so the static callbacks report it.
        IOTask.sampleRate = this.sampleRate
        // Throws ClassCastException if the property holds another config type; IOTaskProvider
        // supplies an IOMonitor even when its config is null.
        val config = property.config as CcmsConfig.IOMonitor
        val ignoreFileSet = fillIgnoreLubanDir()
        // Ends run without monitoring when no context is available.
        IxvoLixManager.init(AppContextHolder.context ?: return, AppContextHolder.defaultEnabled)
        val packageInternalDir = AppContextHolder.context?.filesDir?.parent
        val packageExternalDir = AppContextHolder.context?.externalCacheDir?.parent
        for (i in config.monitorPaths.indices) {
            // Example: internal parent /data/data/pkg with monitor path databases gives
            // /data/data/pkg/databases.
            val dirPath = StringBuilder().append(packageInternalDir).append("/").append(config.monitorPaths[i]).toString()
            LLog.logVerbose(TAG, "monitor io internal path dir is $dirPath")
            dirSet.add(dirPath)
            // External copies of each path are added only when monitorExternalFolder is set.
            if (config.monitorExternalFolder) {
                val dirPathExternal = StringBuilder().append(packageExternalDir).append("/").append(config.monitorPaths[i]).toString()
                LLog.logVerbose(TAG, "monitor io external path dir is $dirPathExternal")
                dirSet.add(dirPathExternal)
            }
        }

        // The monitor is installed only if the library is loaded; otherwise run ends with dirSet
        // filled but nothing installed.
        if (loadIOSo()) {
            // Falls back to an empty string when the parent path is unavailable.
            val appDataInternalDir = AppContextHolder.context?.cacheDir?.parentFile?.path ?: ""
            val appDataExternalDir = AppContextHolder.context?.externalCacheDir?.parentFile?.path ?: ""
            // defaultEnabled is passed as the isDebug flag, along with this task's sample rate.
            if (installIOMonitor(dirSet, ignoreFileSet, appDataInternalDir, appDataExternalDir, AppContextHolder.defaultEnabled, this.sampleRate)) {
                LLog.logInfo(TAG, "install io monitor success!!!")
            } else {
                LLog.logError(TAG, "install io monitor failed!!!")
            }
        }
    }

    override suspend fun reportAllExistsData(scene: String) {
        // Looks the api up again instead of using the cached companion value; scene is not used.
        val api = getApiFromSpear(IOModuleApi::class.java)
        api?.reportExistsData()
    }

    /**
     * Returns true if the library is loaded now or was earlier; false only when this attempt
     * throws, which leaves the flag unset so a later run retries.
     */
    private fun loadIOSo(): Boolean {
        if (!mIsSetupPerformed) {
            try {
                FeatureManager.getInstance().loadLibrary(AppContextHolder.context, soName)
                LLog.logVerbose(TAG, "load IO so success!")
                mIsSetupPerformed = true
            } catch (e: Throwable) {
                LLog.logException(TAG, e, "load io so failed!")
                return false
            }
        } else {
            LLog.logWarn(TAG, "loadIOSo has been loaded")
        }
        return true
    }

    /**
     * Fixed relative paths under files, passed to the native monitor as paths to ignore; a new set
     * is built on each call.
     */
    private fun fillIgnoreLubanDir(): HashSet<String> {
        val ignoreFileSet = HashSet<String>()
        ignoreFileSet.add("files/anr")
        ignoreFileSet.add("files/block_trace")
        ignoreFileSet.add("files/io_monitor")
        ignoreFileSet.add("files/java_crash")
        ignoreFileSet.add("files/koom")
        ignoreFileSet.add("files/manual_dump_anr")
        ignoreFileSet.add("files/mmkv")
        ignoreFileSet.add("files/native_crash")
        ignoreFileSet.add("files/non_fatal")
        ignoreFileSet.add("files/rn_crash")
        return ignoreFileSet
    }

    // Implemented in the native io library
    private external fun installIOMonitor(
        fileSet: Set<String>,
        ignoreFileSet: Set<String>,
        internalRootPath: String,
        externalRootPath: String,
        isDebug: Boolean,
        sampleRate: Int
    ): Boolean
}
