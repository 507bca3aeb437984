package apmconfig

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.utils.ProcessUtil
import monitor.MonitorConfig
import moduleconfig.BaseModuleConfig

/**
 * Runtime settings of the APM monitors: the host application, the module configs received from the
 * server (empty until set, so every monitor runs on its defaults) and the bit set of monitors whose
 * task was added to the task manager.
 */
object ApmConfig {

    lateinit var application: Application
        private set

    @Volatile
    private var inited = false

    /** Shows the debug panel's buttons and status lines. */
    var isDebugEnabled: Boolean = false

    /** Bits of MonitorConfig.monitorMap for every task added to the task manager. */
    @Volatile
    var monitorFlags: Long = 0L

    /** Process names the monitors run in; empty means the main process only. */
    var allowedProcesses: Set<String> = emptySet()

    /** URLs whose requests the network monitor does not report. */
    var urlWhiteList: List<String> = emptyList()

    @Volatile
    private var remote = RemoteConfig(emptyMap())

    private val options = Options()

    fun init(app: Application, debug: Boolean = false) {
        application = app
        isDebugEnabled = debug
        inited = true
    }

    fun isInited(): Boolean = inited

    fun setRemoteConfig(config: RemoteConfig) {
        remote = config
    }

    fun remoteConfig(): RemoteConfig = remote

    // The Application itself: the monitors may start from attachBaseContext, before
    // getApplicationContext answers.
    fun context(): Context = application

    fun appContext(): Context = application

    fun getContext(): Context = application

    fun getOptions(): Options = options

    /** A module is on unless its remote config switches it off. */
    fun isTaskEnabled(name: String): Boolean = remote.moduleConfigs()[name]?.enable ?: true

    /** True when the task was added (its bit is set) and its module is not switched off. */
    fun isMonitorEnabled(name: String): Boolean {
        val bit = MonitorConfig.monitorMap[name] ?: return false
        return monitorFlags and bit != 0L && isTaskEnabled(name)
    }

    /** The looper sample is attached to a module's reports when its module config sets looperSample. */
    fun isLooperSampleEnabled(name: String): Boolean = remote.moduleConfigs()[name]?.looperSample ?: false

    fun isProcessAllowed(processName: String?): Boolean {
        if (allowedProcesses.isEmpty()) {
            return processName.isNullOrEmpty() || processName == ProcessUtil.getPackageProcessName(context())
        }
        return processName != null && processName in allowedProcesses
    }

    class RemoteConfig(private val modules: Map<String, BaseModuleConfig>) {
        fun moduleConfigs(): Map<String, BaseModuleConfig> = modules
    }

    class Options {
        private val clock = Clock()
        fun getClock(): Clock = clock
    }

    /** Offset between the server's clock and this device's, set when a server time is known. */
    class Clock {
        @Volatile
        private var offsetMillis = 0L
        fun getOffsetMillis(): Long = offsetMillis
        fun setServerTime(serverMillis: Long) {
            offsetMillis = serverMillis - System.currentTimeMillis()
        }
    }
}
