/*
 * Holds the monitoring settings read from JSON in a single shared object. Each nullable property
 * carries one section, and each section is a data class that gives every key a default. Gson's
 * @SerializedName strings tie properties to JSON keys, so those strings set the wire format, not
 * the Kotlin names. Every section starts null and stays null until something assigns it. Most
 * sections extend BaseExtraConfig and override its sampleRate; the rest implement ConfigMarker or
 * no supertype, and of those, DeviceLabelMonitor and LogReport declare a plain sampleRate of their
 * own.
 */
package com.dalveren.luban.ccms

import java.util.concurrent.TimeUnit
import com.google.gson.annotations.SerializedName

/**
 * A Kotlin object, so there is exactly one instance and it is created on first access. Its section
 * properties are plain vars, and a reader sees whatever was last assigned to them.
 */
object CcmsConfig {

    /**
     * Returns the object itself. From Java this appears as getInstance(), an alternative to the
     * INSTANCE field that every Kotlin object exposes to Java.
     */
    val instance: CcmsConfig
        get() = this

    /**
     * Like every section below, this starts null, so callers must handle the case where no JSON
     * supplied it. The annotation string, not the property name, is the key Gson matches, and it
     * matches case-sensitively, so renaming a property leaves the wire format unchanged while
     * editing the string changes it.
     */
    @SerializedName("dre_non_fatal_monitor")
    var dreNonFatalMonitor: DreNonFatalMonitor? = null

    @SerializedName("dre_critical_non_fatal_monitor")
    var dreCriticalNonFatalMonitor: DreCriticalNonFatalMonitor? = null

    @SerializedName("denominator_report_monitor")
    var denominatorReportMonitor: DenominatorReportMonitor? = null

    @SerializedName("log_report")
    var logReport: LogReport? = null

    @SerializedName("full_load_monitor")
    var fullLoadMonitor: FullLoadMonitor? = null

    @SerializedName("common_config")
    var commonConfig: CommonConfig? = null

    /**
     * Launch2Monitor under launch_monitor2 is a separate class from LaunchMonitor under
     * launch_monitor, and each is parsed from its own key.
     */
    @SerializedName("launch_monitor2")
    var launchMonitor2: Launch2Monitor? = null

    @SerializedName("launch_monitor")
    var launchMonitor: LaunchMonitor? = null

    @SerializedName("storage_monitor")
    var storageMonitor: StorageMonitor? = null

    @SerializedName("ui_monitor")
    var uiMonitor: UiMonitor? = null

    @SerializedName("page_monitor")
    var pageMonitor: PageMonitor? = null

    @SerializedName("network_monitor")
    var networkMonitor: NetworkMonitor? = null

    @SerializedName("http_network_monitor")
    var httpNetworkMonitor: HttpNetworkMonitor? = null

    @SerializedName("tcp_network_monitor")
    var tcpNetworkMonitor: TcpNetworkMonitor? = null

    @SerializedName("bugsnag_monitor")
    var bugsnagMonitor: BugsnagMonitor? = null

    @SerializedName("custom_event_monitor")
    var customEventMonitor: CustomEventMonitor? = null

    @SerializedName("image_monitor")
    var imageMonitor: ImageMonitor? = null

    @SerializedName("memory_usage_monitor")
    var memoryUsageMonitor: MemoryUsageMonitor? = null

    @SerializedName("koom_monitor")
    var koomMonitor: KoomMonitor? = null

    @SerializedName("lcp_monitor")
    var lcpMonitor: LcpMonitor? = null

    @SerializedName("block_monitor")
    var blockMonitor: BlockMonitor? = null

    @SerializedName("looper_monitor")
    var looperMonitor: LooperMonitor? = null

    @SerializedName("io_monitor")
    var ioMonitor: IOMonitor? = null

    @SerializedName("rnlag_monitor")
    var rnLagMonitor: RNLagMonitor? = null

    @SerializedName("crash_protector_config")
    var crashProtectorConfig: CrashProtectConfig? = null

    @SerializedName("device_label_monitor")
    var deviceLabelMonitor: DeviceLabelMonitor? = null

    /**
     * Here and at dre_error_monitor, the JSON key and the property name have nothing in common, so
     * searching the JSON for the property name finds nothing. ZallaTec2Monitor and CyviVexMonitor
     * declare the same four fields with the same defaults.
     */
    @SerializedName("rn_crash2_monitor")
    var zallaTec2Monitor: ZallaTec2Monitor? = null

    @SerializedName("application_exit_monitor")
    var applicationExitMonitor: ApplicationExitMonitor? = null

    @SerializedName("fast_profile_monitor")
    var fastProfileMonitor: FastProfileMonitor? = null

    @SerializedName("dre_error_monitor")
    var cyviVexMonitor: CyviVexMonitor? = null

    /**
     * Holds settings that belong to no single monitor, so it has no sampleRate and no supertype.
     * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can
     * call, and any key absent from the JSON keeps the value shown. The same holds for every data
     * class in this object, because each one defaults all of its parameters.
     */
    data class CommonConfig(
        @SerializedName("use_out_httpclient_tpl")
        val useOutHttpClientTpl: Boolean = false,
        @SerializedName("force_http1_1")
        val forceHttp11: Boolean = false,
        @SerializedName("bgFgReportRate")
        val bgFgReportRate: Int = 100,
        @SerializedName("folding_state_changed_sample_rate")
        val foldingStateChangedSampleRate: Int = 0,
        @SerializedName("use_ssl_pin")
        val useSslPin: Boolean = true,
        @SerializedName("ssl_pin_list")
        val sslPinList: List<SslPinItem> = emptyList()
    ) {
        /**
         * One host-to-pin pair. Both fields have defaults, so an entry missing either key still
         * parses.
         */
        data class SslPinItem(
            @SerializedName("host_name")
            val hostName: String = "",
            @SerializedName("ssl_pin")
            val sslPin: String = "",
        )
    }

    /**
     * Overrides BaseExtraConfig's sampleRate with a default of 100, unlike most monitors here,
     * which default to 0. launchingDuration defaults to 30000.
     */
    data class LaunchMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 100,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("launching_duration")
        val launchingDuration: Long = 30000L
    ) : BaseExtraConfig()

    /**
     * Besides the shared sampleRate it has three more rate fields. sampleRateExtra1 defaults to -1
     * while the other two default to 100, so code reading these must not assume every rate here is
     * non-negative. Only the two extra rates are var; sampleRateDebug and delayTime are val.
     */
    data class Launch2Monitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 100,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("sample_rate_extra1")
        var sampleRateExtra1: Int = -1,
        @SerializedName("sample_rate_extra2")
        var sampleRateExtra2: Int = 100,
        @SerializedName("sample_rate_debug")
        val sampleRateDebug: Int = 100,
        @SerializedName("delay_time")
        val delayTime: Long = 30000L
    ) : BaseExtraConfig()

    /**
     * sampleInterval defaults to 24 * 60 * 60 * 1000L = 86,400,000, which is one day counted in
     * milliseconds. Kotlin evaluates left to right, so the Int 86,400 is formed first and then
     * widened by the trailing 1000L.
     */
    data class StorageMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("sample_interval")
        val sampleInterval: Long = 24 * 60 * 60 * 1000L,
        @SerializedName("monitoring_URLs")
        val monitorPaths: List<Any> = emptyList(),
        @SerializedName("monitor_all_folder")
        var monitorAllFolder: Boolean = true,
        @SerializedName("folder_paths")
        val folderPaths: List<PathItem> = emptyList(),
        @SerializedName("report_black_list")
        var reportBlackList: List<PathItem> = emptyList(),
        @SerializedName("report_max_count")
        val reportMaxCount: Int = 10,
        @SerializedName("report_disk_size_threshold")
        val reportDiskSizeThreshold: Int = 0,
        @SerializedName("pageid_summary_folders")
        val pageIdSummaryFolders: List<PathItem> = emptyList(),
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    ) : BaseExtraConfig() {
        // Both fields have defaults, so a path entry lacking root_type gets rootType 0 and one
        // lacking path gets an empty string.
        data class PathItem(
            @SerializedName("root_type")
            val rootType: Int = 0,
            @SerializedName("path")
            val path: String = ""
        )
    }

    /**
     * Several property names differ from their keys: fps_threshold fills fpsMinThreshold,
     * fps_collect_interval fills fpsCollectInternal and lag_threshold fills uiLagThreshold.
     * Renames must keep the annotation strings.
     */
    data class UiMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("fps_threshold")
        val fpsMinThreshold: Int = 60,
        @SerializedName("fps_collect_interval")
        val fpsCollectInternal: Long = 5000L,
        @SerializedName("lag_threshold")
        val uiLagThreshold: Long = 1000L,
        @SerializedName("trigger_frame_graph_threshold")
        val triggerFrameGraphThreshold: Long = 167L,
        @SerializedName("frame_graph_type")
        val frameGraphType: Int = 0,
        @SerializedName("no_detect_scrolling_page_list")
        val noDetectScrollingPageList: List<String> = emptyList(),
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("bucket_list")
        val bucketList: List<Float> = emptyList(),
        //fps 场景采样率
        @SerializedName("scenario_sample_rate_list")
        val scenarioSampleRates: List<FpsScenarioRate> = emptyList(),
        //单页面滑动长度监控
        @SerializedName("single_scroll_pages")
        val singleScrollPages: List<String> = emptyList(),
        @SerializedName("single_scroll_length")
        val singleScrollLength: Int = 20,
        @SerializedName("single_scroll_string_length")
        val singleScrollStringLength: Int = 10000,
        @SerializedName("single_scroll_sample")
        val singleScrollSample: Int = 100,
    ) : BaseExtraConfig() {
        /**
         * Unlike the monitor-level lists, sampleWhiteList here defaults to null. A scenario
         * without that key therefore yields null rather than an empty list, and readers must
         * null-check it.
         */
        data class FpsScenarioRate(
            @SerializedName("scenario")
            val scenario: String = "",
            @SerializedName("sample_rate")
            var sampleRate: Int = 0,
            @SerializedName("sample_white_list")
            val sampleWhiteList: List<String>? = null,
        )
    }

    /**
     * The JSON keys speak of screenshots while the properties speak of detection:
     * screenshot_time_interval fills detectionTimeInterval and screenshot_try_count fills
     * detectionTryCount. Nested objects default to fresh instances, so a missing
     * screenshot_rate_threshold gives a defaultThreshold of 0.8 and no page-specific entries.
     * blankPageSampleRate is var while screenshotSampleRate is val.
     */
    data class PageMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("screenshot_time_interval")
        val detectionTimeInterval: Long = 1000L,
        @SerializedName("screenshot_try_count")
        val detectionTryCount: Int = 10,
        @SerializedName("screenshot_rate_threshold")
        val screenshotThreshold: ScreenshotThreshold = ScreenshotThreshold(),
        @SerializedName("image_detection_config")
        val screenshotDetectionConfig: ScreenShotDetectionConfig = ScreenShotDetectionConfig(),
        @SerializedName("page_detection_config")
        val pageIdDetectionConfig: Map<String, ScreenShotDetectionConfig> = HashMap(),
        @SerializedName("page_black_list")
        val page_black_list: List<String> = emptyList(),
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("blank_page_list")
        val blankPageList: List<String> = emptyList(),
        @SerializedName("blank_page_sample_rate")
        var blankPageSampleRate: Int = 0,
        @SerializedName("compress_size")
        val compressSize: Float = 0.5f,
        @SerializedName("compress_quality")
        val compressQuality: Int = 50,
        @SerializedName("screenshot_sample_rate")
        val screenshotSampleRate: Int = 100,
    ) : BaseExtraConfig() {
        /**
         * Holds a fallback ratio plus per-page entries. Each specific entry also defaults its rate
         * to 0.8, so an entry without rate carries the same value as the default threshold.
         */
        data class ScreenshotThreshold(
            @SerializedName("default")
            val defaultThreshold: Double = 0.8,
            @SerializedName("specific")
            val specific: List<ScreenshotThresholdSpecific> = emptyList()
        )

        /**
         * pageId is nullable and defaults to null, so an entry lacking page_id still parses and
         * carries no page.
         */
        data class ScreenshotThresholdSpecific(
            @SerializedName("page_id")
            val pageId: String? = null,
            @SerializedName("rate")
            val rate: Double = 0.8
        )

        /**
         * Used both for the single image_detection_config and for the values of the string-keyed
         * page_detection_config map. Gson builds each map value from its own JSON, so a key
         * missing there falls back to the defaults shown here, not to the top-level detection
         * config.
         */
        data class ScreenShotDetectionConfig(
            @SerializedName("deviation")
            val deviation: Int = 0,
            @SerializedName("mini_valid_count")
            val miniValidCount: Int = 1,
            @SerializedName("main_color_ratio")
            val mainColorRatioThreshold: Double = 0.8,
            @SerializedName("width_seg_count")
            val widthSegCount: Int = 3,
            @SerializedName("height_seg_count")
            val heightSegCount: Int = 3,
        )
    }

    /**
     * This section is separate from http_network_monitor and tcp_network_monitor, which carry
     * their own rates, and every rate here defaults to 0. urlWhiteList defaults to a fresh HashMap
     * for each instance. tcpSampleRate is var while crucialTcpSampleRate is val.
     */
    data class NetworkMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("crucial_sample_rate")
        val crucialSampleRate: Int = 0,
        @SerializedName("tcp_sample_rate")
        var tcpSampleRate: Int = 0,
        @SerializedName("crucial_tcp_sample_rate")
        val crucialTcpSampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("url_white_list")
        val urlWhiteList: Map<String, Int> = HashMap(),
    ) : BaseExtraConfig()

    /**
     * Uses the same sample_rate, sample_white_list and url_white_list keys as NetworkMonitor, but
     * they are parsed independently under http_network_monitor.
     */
    data class HttpNetworkMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("url_white_list")
        val urlWhiteList: Map<String, Int> = HashMap(),
    ) : BaseExtraConfig()

    /**
     * Carries only the shared rate, defaulting to 0, and a whitelist.
     */
    data class TcpNetworkMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    ) : BaseExtraConfig()

    /**
     * Implements ConfigMarker rather than BaseExtraConfig, so its rates are separate var or val
     * fields, not one overridden sampleRate. The Java and native rates and every attribute rate
     * default to 100, while the ANR, RN, non-fatal and log rates default to 0.
     * anr_version_sample_rate is a JSON object whose string keys Gson parses into Int keys.
     * getTimeOfErrorStart defaults to 30000.
     */
    data class BugsnagMonitor(
        @SerializedName("java_sample_rate")
        var javaSampleRate: Int = 100,
        @SerializedName("crash_attribute_sample_rate")
        var crashAttributeSampleRate: Int = 100,
        @SerializedName("java_log_sample_rate")
        var javaLogSampleRate: Int = 0,
        @SerializedName("native_sample_rate")
        var nativeSampleRate: Int = 100,
        @SerializedName("native_log_sample_rate")
        var nativeLogSampleRate: Int = 0,
        @SerializedName("anr_sample_rate")
        var anrSampleRate: Int = 0,
        @SerializedName("anr_attribute_sample_rate")
        var anrAttributeSampleRate: Int = 100,
        @SerializedName("anr_log_sample_rate")
        var anrLogSampleRate: Int = 0,
        @SerializedName("anr_version_sample_rate")
        val anrVersionSampleList: Map<Int, Int> = HashMap(),
        @SerializedName("anr_google_call")
        val anrGoogleCall: Boolean = false,
        @SerializedName("rn_sample_rate")
        var rnSampleRate: Int = 0,
        @SerializedName("non_fatal_rate")
        var nonFatalRate: Int = 0,
        @SerializedName("non_fatal_critical_rate")
        var nonFatalCriticalRate: Int = 0,
        @SerializedName("non_fatal_attribute_sample_rate")
        val nonFatalAttributeSampleRate: Int = 100,
        @SerializedName("non_fatal_critical_attribute_sample_rate")
        val nonFatalCriticalAttributeSampleRate: Int = 100,
        @SerializedName("non_fatal_critical_log_rate")
        val nonFatalCriticalLogRate: Int = 0,
        @SerializedName("java_sample_white_list")
        val javaSampleWhiteList: List<String> = emptyList(),
        @SerializedName("native_sample_white_list")
        val nativeSampleWhiteList: List<String> = emptyList(),
        @SerializedName("anr_sample_white_list")
        val anrSampleWhiteList: List<String> = emptyList(),
        @SerializedName("rn_sample_white_list")
        val rnSampleWhiteList: List<String> = emptyList(),
        @SerializedName("non_fatal_sample_white_list")
        val nonFatalSampleWhiteList: List<String> = emptyList(),
        @SerializedName("anr_dump_java_stacktrace_blacklist")
        val anrDumpJavaStacktraceBlackList: List<String> = emptyList(),
        @SerializedName("disable_anr_dump_main_stacktrace")
        var disableAnrDumpMainStackTrace: Boolean = false,
        @SerializedName("get_time_of_error_start")
        val getTimeOfErrorStart: Long = 30000L,
    ) : ConfigMarker

    /**
     * Has no overall rate. Each EventTypeRate gives one eventType its own rate, and the empty
     * default list means no event type has an entry.
     */
    data class CustomEventMonitor(
        @SerializedName("sample_rate_list")
        val sampleRates: List<EventTypeRate> = emptyList(),
    ) : ConfigMarker {
        /**
         * A missing event_type or sample_rate gives 0, and sampleWhiteList stays null when absent,
         * so readers must null-check it.
         */
        data class EventTypeRate(
            @SerializedName("event_type")
            val eventType: Int = 0,
            @SerializedName("sample_rate")
            var sampleRate: Int = 0,
            @SerializedName("sample_white_list")
            val sampleWhiteList: List<String>? = null,
        )
    }

    /**
     * reportInterval and startRecordDelay both default to 1000 * 60L = 60,000, which is sixty
     * times sampleInterval's 1000. threadCellingCount defaults to 450.
     */
    data class MemoryUsageMonitor(
        @SerializedName("sample_interval")
        var sampleInterval: Long = 1000L,
        @SerializedName("report_interval")
        var reportInterval: Long = 1000 * 60L,
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("thread_name_sample_rate")
        val threadNameSampleRate: Int = 0,
        @SerializedName("thread_celling_count")
        val threadCellingCount: Int = 450,
        @SerializedName("start_record_delay")
        val startRecordDelay: Long = 1000 * 60L,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList()
    ) : BaseExtraConfig()

    /**
     * Groups five nested sections, each defaulting to a new instance. A JSON object that carries
     * only some of them still leaves every nested property non-null and filled with defaults.
     */
    data class KoomMonitor(
        @SerializedName("leak")
        val leak: Leak = Leak(),
        @SerializedName("celling")
        val celling: Celling = Celling(),
        @SerializedName("dump")
        val dump: Dump = Dump(),
        @SerializedName("upload")
        val upload: Upload = Upload(),
        @SerializedName("event")
        val event: Event = Event()
    ) : ConfigMarker {
        /**
         * sampleInterval is 1*60*1000L = 60,000, and maxDetectedCount defaults to 5.
         */
        data class Leak(
            @SerializedName("max_detected_count")
            val maxDetectedCount: Int = 5,
            @SerializedName("sample_interval")
            val sampleInterval: Long = 1*60*1000L
        )

        /**
         * fd, heap, thread and vm each have a matching ...MaxOvertThresholdCount that defaults to
         * 3. heapMaxDeltaThreshold is 300 * 1024L = 307,200. The Float ratio defaults are 0.95,
         * 0.85, 0.05 and 0.9.
         */
        data class Celling(
            @SerializedName("sample_interval")
            val sampleInterval: Long = 15 * 1000L,
            @SerializedName("heap_max_ratio_threshold")
            val heapMaxRatioThreshold: Float = 0.95f,
            @SerializedName("heap_max_delta_threshold")
            val heapMaxDeltaThreshold: Long = 300 * 1024L,
            @SerializedName("fd_threshold")
            val fdThreshold: Int = 900,
            @SerializedName("fd_max_over_threshold_count")
            val fdMaxOvertThresholdCount: Int = 3,
            @SerializedName("heap_ratio_threshold")
            val heapRatioThreshold: Float = 0.85f,
            @SerializedName("heap_max_over_threshold_count")
            val heapMaxOvertThresholdCount: Int = 3,
            @SerializedName("device_available_memory_ratio_threshold")
            val deviceAvailableMemoryRatioThreshold: Float = 0.05f,
            @SerializedName("thread_threshold")
            val threadThreshold: Int = 750,
            @SerializedName("thread_max_over_threshold_count")
            val threadMaxOvertThresholdCount: Int = 3,
            @SerializedName("vm_rate_threshold")
            val vmRateThreshold: Float = 0.9f,
            @SerializedName("vm_max_over_threshold_count")
            val vmMaxOvertThresholdCount: Int = 3
        )

        /**
         * dumpOn defaults to false even though sampleRate defaults to 100. dumpPeriodPerVersion is
         * 15 * 24 * 60 * 60 * 1000L = 1,296,000,000, fifteen days in milliseconds, with the Int
         * 1,296,000 formed before widening. Its key is spelled dump_peroid_per_version and must
         * arrive that way.
         */
        data class Dump(
            @SerializedName("dump_on")
            val dumpOn: Boolean = false,
            @SerializedName("sample_rate")
            var sampleRate: Int = 100,
            @SerializedName("dump_peroid_per_version")
            val dumpPeriodPerVersion: Long = 15 * 24 * 60 * 60 * 1000L,
            @SerializedName("dump_max_count_per_version")
            val dumpMaxCountPerVersion: Int = 3,
            @SerializedName("sample_white_list")
            val sampleWhiteList: List<String> = emptyList()
        )

        /**
         * maxLocalSaveInterval is 60 * 60 * 24 * 7 * 1000L = 604,800,000, seven days in
         * milliseconds. uploadRetryInterval is 5 * 60 * 1000L = 300,000, and uploadOnlyWifi
         * defaults to true.
         */
        data class Upload(
            @SerializedName("upload_only_wifi")
            val uploadOnlyWifi: Boolean = true,
            @SerializedName("upload_retry_interval")
            val uploadRetryInterval: Long = 5 * 60 * 1000L,
            @SerializedName("max_local_save_interval")
            val maxLocalSaveInterval: Long = 60 * 60 * 24 * 7 * 1000L,
            @SerializedName("upload_file_max_size")
            val uploadFileMaxSize: Long = 100L
        )

        /**
         * Has its own rate, defaulting to 100 and declared var, and its own whitelist, independent
         * of Dump's.
         */
        data class Event(
            @SerializedName("sample_rate")
            var sampleRate: Int = 100,
            @SerializedName("sample_white_list")
            val sampleWhiteList: List<String> = emptyList()
        )
    }

    /**
     * Carries only the shared rate, defaulting to 0, and a whitelist.
     */
    data class ImageMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList()
    ) : BaseExtraConfig()

    /**
     * The largest section. Several properties are var, such as sequenceSampleRate,
     * sequencePeriodInterval, collectTextView and calOverlappingArea, so they can be reassigned
     * after parsing while their val neighbours cannot. Some keys differ from the names:
     * screenshot_sample_rate fills sequenceScreenShotSampleRate and lcp_sequence_* keys fill the
     * sequence* properties.
     */
    data class LcpMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("banner_toggle")
        val bannerToggle: Boolean = false,
        @SerializedName("diff_percent_width")
        val diffPercentWidth: Double = 0.9,
        @SerializedName("diff_percent_height")
        val diffPercentHeight: Double = 0.9,
        @SerializedName("diff_percent_y")
        val diffPercentY: Double = 0.9,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("lcp_sequence_sample_rate")
        var sequenceSampleRate: Int = 100,
        @SerializedName("lcp_sequence_time_interval")
        var sequenceTimeInterval: Long = 100L,
        @SerializedName("lcp_sequence_collect_interval")
        val sequenceCollectInterval: Long = 5L,
        @SerializedName("lcp_sequence_max_count")
        val sequenceMaxCount: Int = 100,
        @SerializedName("lcp_sequence_period_enable")
        val sequencePeriodEnable: Boolean = true,
        @SerializedName("lcp_sequence_period_interval")
        var sequencePeriodInterval: Long = 300L,
        @SerializedName("screenshot_sample_rate")
        var sequenceScreenShotSampleRate: Int = 0,
        @SerializedName("screenshot_page_id_white_list")
        val sequenceScreenShotWhiteList: List<String> = emptyList(),
        @SerializedName("remove_image_sdk_restriction")
        val removeImageSdkRestriction: Boolean = true,
        @SerializedName("collect_text_view")
        var collectTextView : Boolean = true,
        @SerializedName("collect_video_view")
        var collectVideoView : Boolean = true,
        @SerializedName("collect_web_view")
        val collectWebView : Boolean = false,
        @SerializedName("blank_screen_time")
        val blankScreenTime: Long = 5 * 1000L,
        @SerializedName("not_collect_sequence_repeatedly")
        var notCollectSequenceRepeatedly: Boolean = false,
        @SerializedName("force_collect_last_sequence")
        var forceCollectLastSequence: Boolean = false,
        @SerializedName("accuracy_optimization")
        val accuracyOptimization: Boolean = false,
        @SerializedName("listen_edit_text_changed")
        val listenEditTextChanged: Boolean = false,
        @SerializedName("cal_overlapping_area")
        var calOverlappingArea: Boolean = false,
        @SerializedName("fully_rendered_white_list")
        val fullyRenderedWhiteList: List<String> = emptyList(),
        @SerializedName("fully_rendered_sample_rate")
        val fullyRenderedSampleRate: Int = 0,
        @SerializedName("fully_rendered_overlapping_area")
        val fullyRenderedOverlappingArea: Boolean = false,
        @SerializedName("fully_rendered_config")
        val fullyRenderedConfig: Map<String, Long> = HashMap(),
        @SerializedName("tab_view_black_list")
        val tabViewBlackList: List<String> = ArrayList(),
    ) : BaseExtraConfig() {
        // LCP optimisation switches set from the local switch store (not part of the CCMS JSON).
        @Transient private var lcpOpt: Boolean = false
        // Kotlin's @Transient marks the JVM field transient, and Gson skips transient fields by
        // default. These properties sit outside the primary constructor, so equals, hashCode,
        // toString and copy ignore them. A copy() therefore starts with every switch false and
        // both times 0, and two instances that compare equal may still differ here.
        @Transient private var lcpOptCheck: Boolean = false
        @Transient private var lcpOpt2: Boolean = false
        @Transient private var lcpOpt2Check: Boolean = false
        // Both times start at 0, and the only writers are the setters below.
        @Transient private var lcpOpt2DelayMs: Long = 0L
        @Transient private var lcpOpt2IntervalMs: Long = 0L
        @Transient private var overlapOpt: Boolean = false

        // Each setter writes one private field and nothing else. Calls must come after the
        // instance exists, because Gson's construction and copy() both start from the initial
        // values above.
        fun setLcpOptEnabled(enabled: Boolean) { lcpOpt = enabled }
        fun setLcpOptCheckEnabled(enabled: Boolean) { lcpOptCheck = enabled }
        fun setLcpOpt2Enabled(enabled: Boolean) { lcpOpt2 = enabled }
        fun setLcpOpt2CheckEnabled(enabled: Boolean) { lcpOpt2Check = enabled }
        fun setLcpOpt2Delay(delay: Long) { lcpOpt2DelayMs = delay }
        fun setLcpOpt2Interval(interval: Long) { lcpOpt2IntervalMs = interval }
        fun setOverlapOptEnabled(enabled: Boolean) { overlapOpt = enabled }
    }

    /**
     * Uses the same lag_threshold key as UiMonitor but parses it into its own uiLagThreshold.
     * uiLagStackThreshold defaults to 900, which is 100 below the 1000 lag threshold.
     * inputSampleRate is var and defaults to 0.
     */
    data class BlockMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("attribute_sample_rate")
        val attributeSampleRate: Int = 100,
        @SerializedName("input_sample_rate")
        var inputSampleRate: Int = 0,
        @SerializedName("lag_threshold")
        val uiLagThreshold: Long = 1000L,
        @SerializedName("lag_stack_threshold")
        val uiLagStackThreshold: Long = 900L,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    ) : BaseExtraConfig()

    /**
     * The three feature flags messageOn, idleHandlerOn and touchEventOn are var and default to
     * false. maxMonitorInterval is TimeUnit.SECONDS.toMillis(30L) = 30,000 milliseconds. Bare
     * literals such as 500 and 20 become Long because of the declared parameter type. The
     * touch-event intercept interval defaults run from 4000 to 15000.
     */
    data class LooperMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,

        @SerializedName("message_on")
        var messageOn: Boolean = false,

        @SerializedName("message_sample_rate")
        var messageSampleRate: Int = 0,

        @SerializedName("idle_handler_on")
        var idleHandlerOn: Boolean = false,

        @SerializedName("touch_event_on")
        var touchEventOn: Boolean = false,

        @SerializedName("message_idle_interval")
        val messageIdleInterval: Long = 500,

        @SerializedName("message_lag_interval")
        val messageLagInterval: Long = 500,

        @SerializedName("message_aggregate_threshold")
        val messageAggregateThreshold: Long = 20,

        @SerializedName("max_monitor_length")
        val maxMonitorLength: Long = 300,

        @SerializedName("max_monitor_interval")
        val maxMonitorInterval: Long = TimeUnit.SECONDS.toMillis(30L),

        @SerializedName("idle_handler_lag_interval")
        val idleHandlerLagInterval: Long = 500L,

        @SerializedName("touch_event_lag_interval")
        val touchEventLagInterval: Long = 500L,

        @SerializedName("max_stack_trace_cache_size")
        val maxStackTraceCacheSize: Int = 20,

        @SerializedName("touch_event_intercept_min_interval")
        val touchEventInterceptMinInterval: Long = 4000L,

        @SerializedName("touch_event_intercept_max_interval")
        val touchEventInterceptMaxInterval: Long = 15000L
    ) : BaseExtraConfig()

    /**
     * Reads monitoring_URLs as List<String>, unlike StorageMonitor's List<Any>, so each element
     * here is read as a string. monitorExternalFolder defaults to true.
     */
    data class IOMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("monitoring_URLs")
        val monitorPaths: List<String> = emptyList(),
        @SerializedName("monitor_external_folder")
        val monitorExternalFolder: Boolean = true,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    ) : BaseExtraConfig()

    /**
     * Shares the no_detect_scrolling_page_list key name with UiMonitor, but each section parses
     * its own list.
     */
    data class RNLagMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("no_detect_scrolling_page_list")
        val noDetectScrollingPageList: List<String> = emptyList(),
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList()
    ) : BaseExtraConfig()

    /**
     * Uses camelCase JSON keys, unlike most sections. restartTimeInterval is nullable with default
     * null, so an absent key can be told apart from any number. protectBgCrash and
     * protectChildThreadCrash both default to false.
     */
    data class CrashProtectConfig(
        @SerializedName("restartTimeInterval")
        val restartTimeInterval: Int? = null,
        /**
         * 后台Crash杀进程开关
         */
        @SerializedName("protectBgCrash")
        val protectBgCrash: Boolean = false,
        @SerializedName("killBgDuration")
        val killBgDuration: Long = 0,
        @SerializedName("protectChildThreadCrash")
        val protectChildThreadCrash: Boolean = false,
        @SerializedName("crashInfos")
        val crashInfos: List<CrashInfo> = emptyList(),
    ) : ConfigMarker {
        // The nullable fields message, stackInfoMD5, crashCountThreshold, crashTimeInterval and
        // processNames stay null when their key is absent, so readers can tell missing from zero.
        // The property processNames reads the singular key processName as one String.
        data class CrashInfo(
            @SerializedName("minVersion")
            val minVersion: Long = 0,
            @SerializedName("maxVersion")
            val maxVersion: Long = 0,
            @SerializedName("id")
            val id: String = "",
            @SerializedName("message")
            val message: String? = null,
            @SerializedName("topNLineToMatch")
            val topNLineToMatch: Int = 0,
            @SerializedName("stackInfoMD5")
            val stackInfoMD5: String? = null,
            @SerializedName("crashCountThreshold")
            val crashCountThreshold: Int? = null,
            @SerializedName("crashTimeInterval")
            val crashTimeInterval: Long? = null,
            @SerializedName("protectType")
            val protectType: Int = 0,
            @SerializedName("matchLineNum")
            val matchLineNum:Boolean = false,
            @SerializedName("processName")
            val processNames:String? = null,
            @SerializedName("recursivelySearch")
            val recursivelySearch:Boolean = false
        ) : ConfigMarker

        // DEFAULT passes restartTimeInterval = -1 while CrashProtectConfig() leaves it null, so
        // DEFAULT and a no-argument instance are not equal under data-class equality. @JvmField
        // exposes DEFAULT to Java as a static field on CrashProtectConfig, without going through
        // Companion.
        companion object {
            @JvmField
            val DEFAULT = CrashProtectConfig(-1, false, 0, false, emptyList())
        }
    }

    /**
     * Not a BaseExtraConfig, so its sampleRate is a plain var rather than an override.
     * updateInterval defaults to 7, and the score task stays off unless score_task_on is true.
     */
    data class DeviceLabelMonitor(
        @SerializedName("sample_rate")
        var sampleRate: Int = 0,
        @SerializedName("update_interval")
        val updateInterval: Int = 7,
        @SerializedName("score_task_on")
        val scoreTaskOn: Boolean = false,
        @SerializedName("condition")
        val condition: ScoreTaskCondition = ScoreTaskCondition(),
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList()
    ) : ConfigMarker {
        /**
         * startHour defaults to 2 and endHour to 4, and all four check flags default to true.
         * checkTime's key is check_Time with a capital T, and because Gson matches keys
         * case-sensitively, a check_time key would be ignored.
         */
        data class ScoreTaskCondition(
            @SerializedName("start_hour")
            val startHour: Int = 2,
            @SerializedName("end_hour")
            val endHour: Int = 4,
            @SerializedName("check_Time")
            val checkTime: Boolean = true,
            @SerializedName("check_battery")
            val checkBattery: Boolean = true,
            @SerializedName("check_screen_on")
            val checkScreenOn: Boolean = true,
            @SerializedName("check_temperature")
            val checkTemperature: Boolean = true
        )
    }

    /**
     * Both the rate and the attribute rate default to 100. record_native_threads stays false
     * unless the JSON sets it.
     */
    data class ZallaTec2Monitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 100,

        @SerializedName("attribute_sample_rate")
        val attributeSampleRate: Int = 100,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),

        @SerializedName("record_native_threads")
        val recordNativeThreads: Boolean = false
    ) : BaseExtraConfig()

    /**
     * reportReasonList holds Int codes and defaults to empty.
     */
    data class ApplicationExitMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("report_reason_list")
        val reportReasonList: List<Int> = emptyList()
    ) : BaseExtraConfig()

    /**
     * Every rate here defaults to 0. anrSampleRate and blockSampleRate are var while the fps rates
     * are val. The key sampling_interval fills interval, defaulting to 50, and maxStackCount
     * defaults to 600.
     */
    data class FastProfileMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,
        @SerializedName("anr_sample_rate")
        var anrSampleRate: Int = 0,
        @SerializedName("block_sample_rate")
        var blockSampleRate: Int = 0,
        @SerializedName("fps_normal_sample_rate")
        val fpsNormalSampleRate: Int = 0,
        @SerializedName("fps_scroll_sample_rate")
        val fpsScrollSampleRate: Int = 0,
        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
        @SerializedName("max_stack_count")
        val maxStackCount: Long = 600L,
        @SerializedName("sampling_interval")
        val interval: Long = 50L
    ) : BaseExtraConfig()

    data class CyviVexMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 100,

        @SerializedName("attribute_sample_rate")
        val attributeSampleRate: Int = 100,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),

        @SerializedName("record_native_threads")
        val recordNativeThreads: Boolean = false
    ) : BaseExtraConfig()

    /**
     * The default sampleRate is 1, while DreCriticalNonFatalMonitor defaults to 10 and
     * CyviVexMonitor to 100. Each has its own default.
     */
    data class DreNonFatalMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 1,

        @SerializedName("attribute_sample_rate")
        val attributeSampleRate: Int = 100,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),

        @SerializedName("record_native_threads")
        val recordNativeThreads: Boolean = false
    ) : BaseExtraConfig()

    /**
     * Has the same four fields as DreNonFatalMonitor under its own key, and only the sampleRate
     * default differs.
     */
    data class DreCriticalNonFatalMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 10,

        @SerializedName("attribute_sample_rate")
        val attributeSampleRate: Int = 100,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),

        @SerializedName("record_native_threads")
        val recordNativeThreads: Boolean = false
    ) : BaseExtraConfig()

    /**
     * Carries only a rate, defaulting to 100, and a whitelist.
     */
    data class DenominatorReportMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 100,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    ) : BaseExtraConfig()

    /**
     * Has no supertype, so its sampleRate is a plain var. Both poll intervals default to
     * 5*60*1000L = 300,000, five minutes in milliseconds. pullTrackSampleRate defaults to 0.
     */
    data class LogReport(
        @SerializedName("sample_rate")
        var sampleRate: Int = 100,

        @SerializedName("pull_track_sample_rate")
        val pullTrackSampleRate: Int = 0,

        @SerializedName("poll_pull_config_interval")
        val pollPullConfigInterval: Long = 5*60*1000L,

        @SerializedName("poll_retry_log_task_interval")
        val pollRetryLogTaskInterval: Long = 5*60*1000L,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),
    )

    /**
     * Shares the collect_web_view, cal_overlapping_area, screenshot_sample_rate,
     * screenshot_page_id_white_list and tab_view_black_list keys with LcpMonitor but parses them
     * separately. Here screenshot_page_id_white_list is a Map<String, Int> rather than a
     * List<String>, and calOverlappingArea is val, not var. periodInterval defaults to 200 and
     * detectionDuration to 0.
     */
    data class FullLoadMonitor(
        @SerializedName("sample_rate")
        override var sampleRate: Int = 0,

        @SerializedName("sample_rate_with_uuid")
        var sampleRateWithUUID: Int = 0,

        @SerializedName("sample_white_list")
        val sampleWhiteList: List<String> = emptyList(),

        @SerializedName("period_interval")
        val periodInterval: Long = 200L,

        @SerializedName("detection_duration")
        val detectionDuration: Long = 0,

        @SerializedName("collect_web_view")
        val collectWebView : Boolean = false,

        @SerializedName("cal_overlapping_area")
        val calOverlappingArea: Boolean = false,

        @SerializedName("stages_sample_rate")
        var stagesSampleRate: Int = 0,


        @SerializedName("screenshot_sample_rate")
        var screenShotSampleRate: Int = 0,

        @SerializedName("screenshot_page_id_white_list")
        val screenShotWhiteList: Map<String, Int> = HashMap(),

        @SerializedName("tab_view_black_list")
        val tabViewBlackList: List<String> = ArrayList(),
    ) : BaseExtraConfig()

}
