/*
 * Gson data model for an error-event report: a top-level envelope with an API key, version
 * strings, a list of event items and a notifier object. Each event item nests exceptions with
 * stack frames, per-thread stacks, breadcrumbs, user, device and app state, session counts and
 * free-form extra data. The code only holds values, so callers build a report by creating objects
 * and assigning fields, then hand the root to Gson. The code computes only a web view version when
 * an ExtraInfo is created, and two text forms of a stack frame.
 */
package com.dalveren.luban.common.model.portal

import app.page.PageRoute
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.ProcessInfoUtils
import com.google.gson.annotations.SerializedName

/**
 * Top-level payload; each field's serialized name comes from its SerializedName annotation, so renaming a
 * Kotlin property keeps the output key unchanged.
 */
class PortalInfo {

    @SerializedName("apiKey")
    var apiKey: String? = null

    @SerializedName("payloadVersion")
    var payloadVersion: String? = null

    @SerializedName("libraryVersion")
    var libraryVersion: String? = null

    /**
     * Each PortalItem is one event. Under default Gson settings, a null list leaves the key out of
     * the output, while an empty list is written as [].
     */
    @SerializedName("events")
    var events: List<PortalItem>? = null

    /**
     * Notifier has no properties, so this field is written as an empty JSON object. Gson reads
     * fields by reflection, so being private does not keep it out of the output.
     */
    @SerializedName("notifier")
    private var notifier: Notifier = Notifier()

    /**
     * Nullable fields stay out of the JSON until assigned. Primitive and string fields below
     * always have a value, so they always appear, even if never set.
     */
    class PortalItem {

        @SerializedName("logCatFileInBase64")
        var logCatFileInBase64: String? = null

        @SerializedName("context")
        var context: String? = null

        // PageRoute and CommonInfo are serialized by reflection over their own fields. Their shape
        // in the output depends on those classes, not on this one.
        @SerializedName("pageInfo")
        var pageInfo: PageRoute? = null

        @SerializedName("pageId")
        var pageId: String? = null

        // Default is 0. Because the type is a plain Int, the key is written even if the producer
        // never sets it.
        @SerializedName("attribute")
        var attribute: Int = 0

        @SerializedName("severity")
        var severity: String? = null

        @SerializedName("severityReason")
        var severityReason: SeverityReason? = null

        @SerializedName("unhandled")
        var unhandled: Boolean? = null

        @SerializedName("exceptions")
        var exceptions: List<ExceptionInfo>? = null

        @SerializedName("projectPackages")
        var projectPackages: List<String>? = null

        @SerializedName("user")
        var user: User? = null

        @SerializedName("metaData")
        var metaData: MetaData? = null

        @SerializedName("app")
        var app: PortalMeta? = null

        @SerializedName("device")
        var device: DeviceInfo? = null

        @SerializedName("breadcrumbs")
        var breadcrumbs: List<Breadcrumb>? = null

        @SerializedName("threads")
        var threads: List<ThreadInfo>? = null

        @SerializedName("session")
        var session: SessionInfo? = null

        @SerializedName("commonInfo")
        var commonInfo: CommonInfo? = null

        @SerializedName("eventType")
        var eventType: String? = null

        @SerializedName("eventUuid")
        var eventUuid: String? = null

        @SerializedName("extra")
        var extra: ExtraInfo? = null

        // Non-null Boolean with a false default, so it is always emitted. An unset value cannot be
        // told apart from an explicit false.
        @SerializedName("fromMyPid")
        var fromMyPid: Boolean = false

        // These flags are Ints rather than Booleans, so the wire value is a number. Each defaults
        // to 0 and is always present.
        @SerializedName("isMainThreadBlocked")
        var isMainThreadBlocked: Int = 0

        @SerializedName("processErrorStateInfo")
        var processErrorStateInfo: Int = 0

        @SerializedName("isSampled")
        var isSampled: Int = 0

        // Both strings default to empty rather than null, so each key appears with "" when nothing
        // is assigned.
        @SerializedName("abortMessage")
        var abortMessage: String = ""

        @SerializedName("criticalNonfatalIssueId")
        var criticalNonfatalIssueId : String = ""
    }

    /**
     * Carries data outside the fixed schema. Its webViewVersion default is computed when the
     * instance is created.
     */
    class ExtraInfo {
        @SerializedName("activityInfo")
        var activityInfo: ActivityInfo? = null

        @SerializedName("dreCommonData")
        var dreCommonData: DreCommonData? = null

        /**
         * Runs each time an ExtraInfo is constructed, including when Gson builds one through the
         * no-argument constructor while deserializing. A value from the JSON then overwrites it.
         */
        @SerializedName("webViewVersion")
        var webViewVersion: String? = ProcessInfoUtils.getWebViewVersion()

        /**
         * A mutable map, so callers can add string pairs after construction. Gson writes each
         * entry as a key in a nested object.
         */
        @SerializedName("extraData")
        var extraData: MutableMap<String, String> = mutableMapOf()
    }

    class DreCommonData {
        /**
         * These keys are snake_case, unlike the camelCase keys used elsewhere in the payload.
         */
        @SerializedName("dre_bundle_version")
        var dreBundleVersion: String = ""

        @SerializedName("dre_bundle_name")
        var dreBundleName: String = ""

        @SerializedName("dre_engine_version")
        var dreEngineVersion: String = ""
    }

    class ActivityInfo {
        /**
         * -1 cannot be a real count, so an unset value is never confused with zero activities.
         */
        @SerializedName("activityNum")
        var activityNum: Int = -1

        @SerializedName("activityList")
        var activityList: String = ""
    }

    /**
     * attributes has a non-null default, so every SeverityReason serializes with a nested
     * attributes object, even when its strings are empty.
     */
    class SeverityReason {
        @SerializedName("unhandledOverridden")
        var unhandledOverridden: Boolean = false

        @SerializedName("type")
        var type: String = ""

        @SerializedName("attributes")
        var attributes: Attributes = Attributes()
    }

    class Attributes {
        @SerializedName("signalType")
        var signalType: String = ""

        @SerializedName("errorClass")
        var errorClass: String = ""
    }

    /**
     * Everything is nullable, so an exception entry carries only the keys the producer filled in.
     */
    class ExceptionInfo {
        @SerializedName("errorClass")
        var errorClass: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("stacktrace")
        var stacktrace: List<StacktraceElement>? = null

        @SerializedName("tags")
        var tags: List<String>? = null

        /**
         * Both maps take Any values. Gson serializes each value by its runtime type, so nested
         * maps and lists come out as nested JSON.
         */
        @SerializedName("data")
        var data: Map<String,Any>? = null

        @SerializedName("rn")
        var rn: Map<String,Any>? = null

        @SerializedName("rnData")
        var rnData: String? = null

        @SerializedName("dreJSErrorData")
        var dreJSErrorData: String? = null
    }

    class StacktraceElement {
        /**
         * 内容举例：at application.Thread_1.throwJavaException(Thread_1.kt:161)
         * method: application.Thread_1.throwJavaException
         * file: Thread_1.kt
         * lineNumber: 161
         */
        @SerializedName("method")
        var method: String? = null

        /**
         * 内容举例：Thread_1.kt
         */
        @SerializedName("file")
        var file: String? = null

        /**
         * 内容举例：2452
         */
        @SerializedName("lineNumber")
        var lineNumber: Int? = null

        /**
         * 内容举例：54212541
         */
        @SerializedName("frameAddress")
        var frameAddress: Long? = null

        /**
         * 内容举例：47979362431236
         */
        @SerializedName("symbolAddress")
        var symbolAddress: Long? = null

        /**
         * 内容举例：29218305
         */
        @SerializedName("loadAddress")
        var loadAddress: Long? = null

        /**
         * 内容举例：android
         */
        @SerializedName("type")
        var type: String? = null

        /**
         * 内容举例：true
         */
        @SerializedName("inProject")
        var inProject: Boolean? = null

        /**
         * 内容举例：C697EFF1A2962347D7AEF4CE5D140379
         * "fa434bca80a19c4ce05ac5ffc028934d"
         */
        @SerializedName("buildId")
        var buildId: String? = null

        /**
         * Fills all nine fields in one call. There is no primary constructor, so this and the
         * empty form are the only ways to create a frame.
         */
        constructor(
            method: String?,
            file: String?,
            lineNumber: Int?,
            frameAddress: Long?,
            symbolAddress: Long?,
            loadAddress: Long?,
            type: String?,
            inProject: Boolean?,
            buildId: String?
        ) {
            this.method = method
            this.file = file
            this.lineNumber = lineNumber
            this.frameAddress = frameAddress
            this.symbolAddress = symbolAddress
            this.loadAddress = loadAddress
            this.type = type
            this.inProject = inProject
            this.buildId = buildId
        }

        /**
         * Creates a frame with every field left null, for callers that set fields one at a time
         * and for Gson.
         */
        constructor()

        /**
         * Builds "file:line|method" with a trailing newline, so frames can be joined straight into
         * a block. Example: file Thread_1.kt, lineNumber 161 and method
         * application.Thread_1.throwJavaException give
         * "Thread_1.kt:161|application.Thread_1.throwJavaException". A null field appears as the
         * text "null".
         */
        fun toPrintString(): String {
            return "$file:$lineNumber|$method" + "\n"
        }

        /**
         * Lists all nine fields for debugging. This differs from toPrintString, which keeps only
         * file, line and method.
         */
        override fun toString(): String {
            return "StacktraceElement(method=$method, file=$file, lineNumber=$lineNumber, frameAddress=$frameAddress, symbolAddress=$symbolAddress, loadAddress=$loadAddress, type=$type, inProject=$inProject, buildId=$buildId)"
        }
    }

    class User {
        @SerializedName("id")
        var id: String = ""

        @SerializedName("name")
        var name: String = ""

        @SerializedName("email")
        var email: String = ""
    }

    /**
     * Groups app and device runtime state. Both parts start null and are dropped from the output
     * until assigned.
     */
    class MetaData {
        @SerializedName("app")
        var app: AppState? = null

        @SerializedName("device")
        var device: DeviceMetaData? = null
    }

    /**
     * Each field is nullable, so a value that was not captured is left out of the output rather
     * than sent as false or zero.
     */
    class AppState {
        @SerializedName("memoryUsage")
        var memoryUsage: Long? = null

        @SerializedName("activeScreen")
        var activeScreen: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("lowMemory")
        var lowMemory: Boolean? = null

        @SerializedName("backgroundWorkRestricted")
        var backgroundWorkRestricted: Boolean? = null

        @SerializedName("inForeground")
        var inForeground: Boolean? = null

    }

    /**
     * Holds device conditions at event time. The doubles are written as JSON numbers, and null
     * ones are omitted.
     */
    class DeviceMetaData {
        @SerializedName("locationStatus")
        var locationStatus: String? = null

        @SerializedName("emulator")
        var emulator: Boolean? = null

        @SerializedName("networkAccess")
        var networkAccess: String? = null

        @SerializedName("charging")
        var charging: Boolean? = null

        @SerializedName("screenDensity")
        var screenDensity: Double? = null

        @SerializedName("dpi")
        var dpi: Double? = null

        @SerializedName("screenResolution")
        var screenResolution: String? = null

        @SerializedName("brand")
        var brand: String? = null

        @SerializedName("batteryLevel")
        var batteryLevel: Double? = null
    }

    /**
     * Unlike AppState, every field here has a non-null default, so every key is always present.
     * Unset numbers show as -1 and unset strings as empty.
     */
    class PortalMeta {
        @SerializedName("inForeground")
        var inForeground: Boolean = false

        @SerializedName("isLaunching")
        var isLaunching: Boolean = false

        @SerializedName("binaryArch")
        var binaryArch: String = ""

        @SerializedName("id")
        var id: String = ""

        @SerializedName("buildUUID")
        var buildUUID: String = ""

        @SerializedName("releaseStage")
        var releaseStage: String = ""

        @SerializedName("type")
        var type: String = ""

        @SerializedName("version")
        var version: String = ""

        @SerializedName("versionCode")
        var versionCode: Int = -1

        @SerializedName("duration")
        var duration: Long = -1L

        @SerializedName("durationInForeground")
        var durationInForeground: Long = -1L

        /**
         * Defaults to "SG" rather than empty, so an event whose producer never sets the region
         * still reports this value.
         */
        @SerializedName("region")
        var region: String = "SG"

    }

    class DeviceInfo {

        @SerializedName("jailbroken")
        var jailbroken: Boolean = false

        /**
         * Starts as an empty list, so an event that never adds ABIs sends [] rather than leaving
         * out the key.
         */
        @SerializedName("cpuAbi")
        var cpuAbi: ArrayList<String> = arrayListOf()

        @SerializedName("id")
        var id: String = ""

        @SerializedName("locale")
        var locale: String = ""

        @SerializedName("manufacturer")
        var manufacturer: String = ""

        @SerializedName("model")
        var model: String = ""

        @SerializedName("osName")
        var osName: String = ""

        @SerializedName("osVersion")
        var osVersion: String = ""

        @SerializedName("runtimeVersions")
        var runtimeVersions: RuntimeVersions = RuntimeVersions()

        @SerializedName("freeDisk")
        var freeDisk: Long = -1L

        @SerializedName("totalMemory")
        var totalMemory: Long = -1L

        @SerializedName("freeMemory")
        var freeMemory: Long = -1L

        @SerializedName("orientation")
        var orientation: String = ""

        /**
         * The event time is kept in two forms: a free-form string and a Long timestamp defaulting
         * to -1. Nothing here keeps the two in sync.
         */
        @SerializedName("time")
        var time: String = ""

        @SerializedName("timestamp")
        var timestamp: Long = -1L
    }

    class RuntimeVersions {
        @SerializedName("androidApiLevel")
        var androidApiLevel: Int = -1

        @SerializedName("osBuild")
        var osBuild: String = ""
    }

    class Breadcrumb {
        @SerializedName("timestamp")
        var timestamp: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("metaData")
        var metaData: BreadcrumbMeta? = null
    }

    class BreadcrumbMeta {
        @SerializedName("previous")
        var previous: String? = null

        @SerializedName("hasBundle")
        var hasBundle: Boolean? = null
    }

    /**
     * Reuses StacktraceElement, so thread stacks and exception stacks share one frame format.
     */
    class ThreadInfo {
        @SerializedName("id")
        var id: Long? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("stacktrace")
        var stacktrace: List<StacktraceElement>? = null

        @SerializedName("errorReportingThread")
        var errorReportingThread: Boolean? = null

    }

    class SessionInfo {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("startedAt")
        var startedAt: String? = null

        /**
         * Uses the key "events" like the envelope, but here it holds a SessionCounts object, not a
         * list of event items.
         */
        @SerializedName("events")
        var events: SessionCounts? = null
    }

    class SessionCounts {
        @SerializedName("handled")
        var handled: Int? = null

        @SerializedName("unhandled")
        var unhandled: Int? = null
    }

    /**
     * Declared with no body, so it has no fields and serializes as {}.
     */
    class Notifier
}
