package com.dalveren.luban.common.model.portal

import app.page.PageRoute
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.ProcessInfoUtils
import com.google.gson.annotations.SerializedName as c_2

/**
 * Top-level payload; each field's serialized name comes from its c_2 annotation, so renaming a
 * Kotlin property keeps the output key unchanged.
 */
class PortalInfo {

    @c_2("apiKey")
    var apiKey: String? = null

    @c_2("payloadVersion")
    var payloadVersion: String? = null

    @c_2("libraryVersion")
    var libraryVersion: String? = null

    @c_2("events")
    var events: List<PortalItem>? = null

    /**
     * Private with a non-null default, so every PortalInfo carries the same empty Notifier object
     * and callers cannot replace it.
     */
    @c_2("notifier")
    private var notifier: Notifier = Notifier()

    /**
     * One reported event; nullable fields may be absent while non-null ones always carry their
     * defaults.
     */
    class PortalItem {

        @c_2("logCatFileInBase64")
        var logCatFileInBase64: String? = null

        @c_2("context")
        var context: String? = null

        @c_2("pageInfo")
        var pageInfo: PageRoute? = null

        @c_2("pageId")
        var pageId: String? = null

        @c_2("attribute")
        var attribute: Int = 0

        @c_2("severity")
        var severity: String? = null

        @c_2("severityReason")
        var severityReason: SeverityReason? = null

        @c_2("unhandled")
        var unhandled: Boolean? = null

        @c_2("exceptions")
        var exceptions: List<ExceptionInfo>? = null

        @c_2("projectPackages")
        var projectPackages: List<String>? = null

        @c_2("user")
        var user: User? = null

        @c_2("metaData")
        var metaData: MetaData? = null

        @c_2("app")
        var app: PortalMeta? = null

        @c_2("device")
        var device: DeviceInfo? = null

        @c_2("breadcrumbs")
        var breadcrumbs: List<Breadcrumb>? = null

        @c_2("threads")
        var threads: List<ThreadInfo>? = null

        @c_2("session")
        var session: SessionInfo? = null

        @c_2("commonInfo")
        var commonInfo: CommonInfo? = null

        @c_2("eventType")
        var eventType: String? = null

        @c_2("eventUuid")
        var eventUuid: String? = null

        @c_2("extra")
        var extra: ExtraInfo? = null

        // Non-null primitives here always serialize with a value even when never set: false, 0 and
        // the empty string mean unset.
        @c_2("fromMyPid")
        var fromMyPid: Boolean = false

        // Int rather than Boolean, so values other than 0 and 1 are not ruled out by the type.
        @c_2("isMainThreadBlocked")
        var isMainThreadBlocked: Int = 0

        @c_2("processErrorStateInfo")
        var processErrorStateInfo: Int = 0

        @c_2("isSampled")
        var isSampled: Int = 0

        @c_2("abortMessage")
        var abortMessage: String = ""

        @c_2("criticalNonfatalIssueId")
        var criticalNonfatalIssueId : String = ""
    }

    class ExtraInfo {
        @c_2("activityInfo")
        var activityInfo: ActivityInfo? = null

        @c_2("dreCommonData")
        var dreCommonData: DreCommonData? = null

        /**
         * Evaluated once per ExtraInfo instance at construction, so every new instance queries
         * ProcessInfoUtils; a value changed later in the process is only picked up by objects
         * built after the change.
         */
        @c_2("webViewVersion")
        var webViewVersion: String? = ProcessInfoUtils.getWebViewVersion()

        /**
         * Starts as an empty mutable map, so callers can add entries without a null check.
         */
        @c_2("extraData")
        var extraData: MutableMap<String, String> = mutableMapOf()
    }

    class DreCommonData {
        @c_2("dre_bundle_version")
        var dreBundleVersion: String = ""

        @c_2("dre_bundle_name")
        var dreBundleName: String = ""

        @c_2("dre_engine_version")
        var dreEngineVersion: String = ""
    }

    class ActivityInfo {
        /**
         * -1 marks a count that was never filled, distinct from a real count of zero.
         */
        @c_2("activityNum")
        var activityNum: Int = -1

        @c_2("activityList")
        var activityList: String = ""
    }

    class SeverityReason {
        @c_2("unhandledOverridden")
        var unhandledOverridden: Boolean = false

        @c_2("type")
        var type: String = ""

        /**
         * Always present, so the serialized signalType defaults to an empty string rather than
         * being absent.
         */
        @c_2("attributes")
        var attributes: Attributes = Attributes()
    }

    class Attributes {
        @c_2("signalType")
        var signalType: String = ""

        @c_2("errorClass")
        var errorClass: String = ""
    }

    class ExceptionInfo {
        @c_2("errorClass")
        var errorClass: String? = null

        @c_2("message")
        var message: String? = null

        @c_2("type")
        var type: String? = null

        @c_2("stacktrace")
        var stacktrace: List<StacktraceElement>? = null

        @c_2("tags")
        var tags: List<String>? = null

        @c_2("data")
        var data: Map<String,Any>? = null

        @c_2("rn")
        var rn: Map<String,Any>? = null

        @c_2("rnData")
        var rnData: String? = null

        @c_2("dreJSErrorData")
        var dreJSErrorData: String? = null
    }

    class StacktraceElement {
        /**
         * 内容举例：at application.Thread_1.throwJavaException(Thread_1.kt:161)
         * method: application.Thread_1.throwJavaException
         * file: Thread_1.kt
         * lineNumber: 161
         */
        @c_2("method")
        var method: String? = null

        /**
         * 内容举例：Thread_1.kt
         */
        @c_2("file")
        var file: String? = null

        /**
         * 内容举例：2452
         */
        @c_2("lineNumber")
        var lineNumber: Int? = null

        /**
         * 内容举例：54212541
         */
        @c_2("frameAddress")
        var frameAddress: Long? = null

        /**
         * 内容举例：47979362431236
         */
        @c_2("symbolAddress")
        var symbolAddress: Long? = null

        /**
         * 内容举例：29218305
         */
        @c_2("loadAddress")
        var loadAddress: Long? = null

        /**
         * 内容举例：android
         */
        @c_2("type")
        var type: String? = null

        /**
         * 内容举例：true
         */
        @c_2("inProject")
        var inProject: Boolean? = null

        /**
         * 内容举例：C697EFF1A2962347D7AEF4CE5D140379
         * "fa434bca80a19c4ce05ac5ffc028934d"
         */
        @c_2("buildId")
        var buildId: String? = null

        /**
         * Copies all nine values as given with no checks, so any of them may stay null.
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
         * The no-argument constructor leaves every field null, for deserialization or
         * field-by-field filling.
         */
        constructor()

        /**
         * Callers can concatenate the results of several frames directly, because each result
         * already ends in a newline.
         */
        fun toPrintString(): String {
            // Produces one compact line per frame, e.g. file "Thread_1.kt", lineNumber 161, method
            // "application.Thread_1.throwJavaException" gives
            // "Thread_1.kt:161|application.Thread_1.throwJavaException" plus a newline; null
            // fields print as the text "null".
            return "$file:$lineNumber|$method" + "\n"
        }

        /**
         * Lists every field including the addresses and buildId, unlike toPrintString which keeps
         * only file, line and method.
         */
        override fun toString(): String {
            return "StacktraceElement(method=$method, file=$file, lineNumber=$lineNumber, frameAddress=$frameAddress, symbolAddress=$symbolAddress, loadAddress=$loadAddress, type=$type, inProject=$inProject, buildId=$buildId)"
        }
    }

    class User {
        @c_2("id")
        var id: String = ""

        @c_2("name")
        var name: String = ""

        @c_2("email")
        var email: String = ""
    }

    class MetaData {
        @c_2("app")
        var app: AppState? = null

        @c_2("device")
        var device: DeviceMetaData? = null
    }

    class AppState {
        @c_2("memoryUsage")
        var memoryUsage: Long? = null

        @c_2("activeScreen")
        var activeScreen: String? = null

        @c_2("name")
        var name: String? = null

        @c_2("lowMemory")
        var lowMemory: Boolean? = null

        @c_2("backgroundWorkRestricted")
        var backgroundWorkRestricted: Boolean? = null

        @c_2("inForeground")
        var inForeground: Boolean? = null

    }

    class DeviceMetaData {
        @c_2("locationStatus")
        var locationStatus: String? = null

        @c_2("emulator")
        var emulator: Boolean? = null

        @c_2("networkAccess")
        var networkAccess: String? = null

        @c_2("charging")
        var charging: Boolean? = null

        @c_2("screenDensity")
        var screenDensity: Double? = null

        @c_2("dpi")
        var dpi: Double? = null

        @c_2("screenResolution")
        var screenResolution: String? = null

        @c_2("brand")
        var brand: String? = null

        @c_2("batteryLevel")
        var batteryLevel: Double? = null
    }

    class PortalMeta {
        @c_2("inForeground")
        var inForeground: Boolean = false

        @c_2("isLaunching")
        var isLaunching: Boolean = false

        @c_2("binaryArch")
        var binaryArch: String = ""

        @c_2("id")
        var id: String = ""

        @c_2("buildUUID")
        var buildUUID: String = ""

        @c_2("releaseStage")
        var releaseStage: String = ""

        @c_2("type")
        var type: String = ""

        @c_2("version")
        var version: String = ""

        /**
         * -1 and -1L mark unknown values, since real version codes and durations are not negative.
         */
        @c_2("versionCode")
        var versionCode: Int = -1

        @c_2("duration")
        var duration: Long = -1L

        @c_2("durationInForeground")
        var durationInForeground: Long = -1L

        /**
         * Defaults to "SG" when no region is set, so an unset region cannot be told apart from a
         * real "SG".
         */
        @c_2("region")
        var region: String = "SG"

    }

    class DeviceInfo {

        @c_2("jailbroken")
        var jailbroken: Boolean = false

        /**
         * Starts empty, so an unknown ABI list serializes as an empty array rather than null.
         */
        @c_2("cpuAbi")
        var cpuAbi: ArrayList<String> = arrayListOf()

        @c_2("id")
        var id: String = ""

        @c_2("locale")
        var locale: String = ""

        @c_2("manufacturer")
        var manufacturer: String = ""

        @c_2("model")
        var model: String = ""

        @c_2("osName")
        var osName: String = ""

        @c_2("osVersion")
        var osVersion: String = ""

        /**
         * Always present with its own -1 and empty defaults, so the nested object is never null.
         */
        @c_2("runtimeVersions")
        var runtimeVersions: RuntimeVersions = RuntimeVersions()

        /**
         * -1L marks a size, memory amount or timestamp that was not collected.
         */
        @c_2("freeDisk")
        var freeDisk: Long = -1L

        @c_2("totalMemory")
        var totalMemory: Long = -1L

        @c_2("freeMemory")
        var freeMemory: Long = -1L

        @c_2("orientation")
        var orientation: String = ""

        @c_2("time")
        var time: String = ""

        @c_2("timestamp")
        var timestamp: Long = -1L
    }

    class RuntimeVersions {
        @c_2("androidApiLevel")
        var androidApiLevel: Int = -1

        @c_2("osBuild")
        var osBuild: String = ""
    }

    class Breadcrumb {
        /**
         * Kept as a string, unlike DeviceInfo.timestamp which is a Long, so its format depends on
         * whoever fills it.
         */
        @c_2("timestamp")
        var timestamp: String? = null

        @c_2("name")
        var name: String? = null

        @c_2("type")
        var type: String? = null

        @c_2("metaData")
        var metaData: BreadcrumbMeta? = null
    }

    class BreadcrumbMeta {
        @c_2("previous")
        var previous: String? = null

        @c_2("hasBundle")
        var hasBundle: Boolean? = null
    }

    class ThreadInfo {
        @c_2("id")
        var id: Long? = null

        @c_2("name")
        var name: String? = null

        @c_2("type")
        var type: String? = null

        @c_2("stacktrace")
        var stacktrace: List<StacktraceElement>? = null

        @c_2("errorReportingThread")
        var errorReportingThread: Boolean? = null

    }

    class SessionInfo {
        @c_2("id")
        var id: String? = null

        @c_2("startedAt")
        var startedAt: String? = null

        @c_2("events")
        var events: SessionCounts? = null
    }

    class SessionCounts {
        @c_2("handled")
        var handled: Int? = null

        @c_2("unhandled")
        var unhandled: Int? = null
    }

    /**
     * Has no fields, so it always serializes as an empty object.
     */
    class Notifier
}
