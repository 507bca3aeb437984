/*
 * Routes monitoring reports to upload endpoints by payload type, building one request per report
 * and sending it either as JSON or as a file upload. Construction configures ReportUrls and the
 * accepted host, optionally installs an SSL context, registers the HTTP client and starts a
 * background token fetch. report() is the entry point. It drops everything while no host is set,
 * sends config-monitor and leak payloads without sampling, and passes every other known type
 * through Sampler first. Each reportX method follows the same order: set the event type, build,
 * then read the body. Nothing is sent when the body is null.
 */
package com.dalveren.apm.dem.reporter

import activity.ActivityMessage
import api.BaseInfo
import block.BlockInfo
import ceiling.CeilingInfo
import com.dalveren.apm.base.task.toReport
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.auth.Auth
import com.dalveren.apm.dem.reporter.ssl.DefaultSslContextBuilder
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.FileUploader
import com.dalveren.apm.dem.reporter.uploader.callback.BatchJsonCallBack
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import config.ApmConfig
import configmonitor.ConfigMonitorInfo
import com.dalveren.luban.threads.CoroutineDispatchers
import crash.CrashInfo
import endpoint.ReportUrls
import fps.FpsMessage
import http.HttpMessage
import io.IoInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.SSLContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import leak.LeakInfo
import listener.UploadListener
import logger.LogInfo
import logupload.LogUploadTracker
import network.ApmHttpClient
import network.HttpConfig
import report.Report
import report.Reporter
import request.ActivityRequest
import request.BlockRequest
import request.CeilingRequest
import request.ConfigMonitorRequest
import request.CrashRequest
import request.FpsRequest
import request.HttpRequest
import request.IoRequest
import request.LeakRequest
import request.LogRequest
import request.SqliteRequest
import request.StartupRequest
import request.TcpRequest
import sampling.Sampler
import sqlite.SqliteInfo
import startup.StartupInfo
import tcp.TcpMessage
import transport.JsonUploader

class DemReporter(endpoint: String, private val appId: String, context: SSLContext?) : Reporter {

    /**
     * ReportUrls is set up with the endpoint and appId() before host() is read, so the host added
     * to ApmConfig.hosts() is read after that setup.
     */
    init {
        ReportUrls.setup(endpoint, appId())
        ApmConfig.hosts().add(ReportUrls.host())
        // Without a context, DefaultSslContextBuilder is left untouched.
        if (context != null) {
            DefaultSslContextBuilder.setSslContext(context)
        }
        HttpConfig.register(ApmHttpClient())
        // The token fetch runs on CoroutineDispatchers in GlobalScope, so the constructor returns
        // without waiting for it.
        GlobalScope.launch(CoroutineDispatchers) {
            Auth.fetchToken(true)
        }
    }

    override fun appId(): String = appId

    override fun report(report: Report) {
        // With an empty host the report is dropped before any type check, so even config-monitor
        // and leak payloads are not sent.
        if (ReportUrls.host().isEmpty()) {
            return
        }
        // Config-monitor and leak payloads bypass sampling. Neither type appears in the sampled
        // branch below, so each is sent once.
        when (report.baseInfo()) {
            is ConfigMonitorInfo -> reportConfigMonitor(report)
            is LeakInfo -> {
                reportLeak(report)
            }
        }
        // Sampling is decided per payload type using the shared preferences wrapper. Payload types
        // listed in neither when block are ignored.
        if (Sampler.isSampled(report.baseInfo().type(), SpUtils.getPrefsWrapper())) {
            when (report.baseInfo()) {
                is CeilingInfo -> reportCeiling(report)
                is CrashInfo -> reportCrash(report)
                is IoInfo -> reportIo(report)
                is SqliteInfo -> reportSqlite(report)
                is FpsMessage -> reportFps(report)
                is BlockInfo -> reportBlock(report)
                is HttpMessage -> reportHttp(report)
                is TcpMessage -> reportTcp(report)
                is ActivityMessage -> reportActivity(report)
                is StartupInfo -> reportStartup(report)
                is LogInfo -> reportLog(report)
            }
        }
    }

    /**
     * The batch reports (activity, fps, http, tcp) share this shape. An empty list or a mismatched
     * payload sends nothing. The first item's toReport() supplies the Report given to the request
     * alongside the whole list. The upload goes to the batch URL with BatchJsonCallBack.
     */
    fun reportActivity(info: Report) {
        val activity = info.baseInfo() as? ActivityMessage ?: return
        if (activity.activityInfos.isNotEmpty()) {
            val requestJson = ActivityRequest(activity.activityInfos, activity.activityInfos[0].toReport())

            requestJson.setEventType("android-activity")
            requestJson.build()
            val body = requestJson.body()
                ?: return
            JsonUploader(
                body,
                URL(ReportUrls.batchUrl("android-activity")),
                true,
                BatchJsonCallBack.instance
            ).upload()
        }
    }

    /**
     * Leak data is always sent as a file upload of the request's filePath(), never as plain JSON.
     */
    fun reportLeak(info: Report) {
        val requestJson = LeakRequest(info)
        requestJson.setEventType("android-leak")
        requestJson.build()
        requestJson.body()?.also { body ->
            FileUploader(
                body,
                requestJson.filePath(),
                URL(ReportUrls.fileUrl("android-leak")),
                true,
                DefaultCallback.instance
            ).upload()
        }
    }

    fun reportBlock(info: Report) {
        val requestJson = BlockRequest(info)
        requestJson.setEventType("android-block")
        requestJson.build()
        requestJson.body()?.also { body ->
            JsonUploader(
                body,
                URL(ReportUrls.jsonUrl("android-block")),
                true,
                DefaultCallback.instance
            ).upload()
        }
    }

    fun reportCeiling(info: Report) {
        val requestJson = CeilingRequest(info)
        requestJson.setEventType("android-ceiling")
        requestJson.build()
        requestJson.body()?.also { body ->
            (if (requestJson.info().uploadType() == 1) {
                FileUploader(
                    body,
                    requestJson.filePath(),
                    URL(ReportUrls.fileUrl("android-ceiling")),
                    true,
                    DefaultCallback.instance
                )
            } else {
                JsonUploader(
                    body,
                    URL(ReportUrls.jsonUrl("android-ceiling")),
                    true,
                    DefaultCallback.instance
                )
            }).upload()
        }
    }

    /**
     * Unlike every other upload in this class, this one passes false as the third uploader
     * argument.
     */
    fun reportConfigMonitor(info: Report) {
        val requestJson = ConfigMonitorRequest(info)
        requestJson.setEventType("config-monitor")
        requestJson.build()
        requestJson.body()?.also { body ->
            JsonUploader(
                body,
                URL(ReportUrls.jsonUrl("config-monitor")),
                false,
                DefaultCallback.instance
            ).upload()
        }
    }

    /**
     * A non-blank filePath() switches to a file upload. Both branches share one
     * CrashUploadCallback, so crash file cleanup and the payload callback run whichever way the
     * crash is sent.
     */
    fun reportCrash(info: Report) {
        val requestJson = CrashRequest(info)
        requestJson.setEventType("android-crash")
        requestJson.build()
        requestJson.body()?.also { body ->
            val callback = CrashUploadCallback(info)
            (if (requestJson.filePath().isNotBlank()) {
                // The sixth argument is the negation of isCompressed(), so it is false for a crash
                // payload that is already compressed.
                FileUploader(
                    body,
                    requestJson.filePath(),
                    URL(ReportUrls.fileUrl("android-crash")),
                    true,
                    callback,
                    !requestJson.info().isCompressed()
                )
            } else {
                JsonUploader(
                    body,
                    URL(ReportUrls.jsonUrl("android-crash")),
                    true,
                    callback
                )
            }).upload()
        }
    }

    fun reportFps(info: Report) {
        val fpsMessage = info.baseInfo() as? FpsMessage ?: return
        if (fpsMessage.fpsInfos.isNotEmpty()) {
            val requestJson =
                FpsRequest(fpsMessage.fpsInfos,
                    fpsMessage.fpsInfos[0].toReport())

            requestJson.setEventType("android-fps")
            requestJson.build()
            val body = requestJson.body()
                ?: return
            JsonUploader(
                body,
                URL(ReportUrls.batchUrl("android-fps")),
                true,
                BatchJsonCallBack.instance
            ).upload()
        }
    }

    fun reportHttp(info: Report) {
        val httpMessage = info.baseInfo() as? HttpMessage ?: return
        if (httpMessage.httpInfos.isNotEmpty()) {
            val requestJson =
                HttpRequest(httpMessage.httpInfos,
                    httpMessage.httpInfos[0].toReport())

            requestJson.setEventType("android-http")
            requestJson.build()
            val body = requestJson.body()
                ?: return
            JsonUploader(
                body,
                URL(ReportUrls.batchUrl("android-http")),
                true,
                BatchJsonCallBack.instance
            ).upload()
        }
    }

    /**
     * IO data is always sent as a file upload.
     */
    fun reportIo(info: Report) {
        val httpMessage = IoRequest(info)
        httpMessage.setEventType("android-io")
        httpMessage.build()
        httpMessage.body()?.also { body ->
            FileUploader(
                body,
                httpMessage.filePath(),
                URL(ReportUrls.fileUrl("android-io")),
                true,
                DefaultCallback.instance
            ).upload()
        }
    }

    fun reportLog(info: Report) {
        val httpMessage = LogRequest(info)
        httpMessage.setEventType("app-log")
        httpMessage.build()
        httpMessage.body()?.also { body ->
            (if (httpMessage.hasLogFile()) {
                FileUploader(
                    body,
                    httpMessage.filePath(),
                    URL(ReportUrls.fileUrl("app-log")),
                    true,
                    LogUploadCallback(info)
                )
            } else {
                JsonUploader(
                    body,
                    URL(ReportUrls.jsonUrl("app-log")),
                    true,
                    DefaultCallback.instance
                )
            }).upload()
        }
    }

    /**
     * SQLite data is always sent as a file upload.
     */
    fun reportSqlite(info: Report) {
        val httpMessage = SqliteRequest(info)
        httpMessage.setEventType("android-sqlite")
        httpMessage.build()
        httpMessage.body()?.also { body ->
            FileUploader(
                body,
                httpMessage.filePath(),
                URL(ReportUrls.fileUrl("android-sqlite")),
                true,
                DefaultCallback.instance
            ).upload()
        }
    }

    /**
     * Startup data is always sent as JSON to the JSON URL.
     */
    fun reportStartup(info: Report) {
        val httpMessage = StartupRequest(info)
        httpMessage.setEventType("android-startup")
        httpMessage.build()
        httpMessage.body()?.also { body ->
            JsonUploader(
                body,
                URL(ReportUrls.jsonUrl("android-startup")),
                true,
                DefaultCallback.instance
            ).upload()
        }
    }

    fun reportTcp(info: Report) {
        val tcpMessage = info.baseInfo() as? TcpMessage ?: return
        if (tcpMessage.tcpInfos.isNotEmpty()) {
            val requestJson =
                TcpRequest(tcpMessage.tcpInfos,
                    tcpMessage.tcpInfos[0].toReport())

            requestJson.setEventType("android-tcp")
            requestJson.build()
            val body = requestJson.body()
                ?: return
            JsonUploader(
                body,
                URL(ReportUrls.batchUrl("android-tcp")),
                true,
                BatchJsonCallBack.instance
            ).upload()
        }
    }

    /**
     * Wraps the default callback for crash uploads. The default handling always runs first; then,
     * for a CrashInfo payload, the payload's own callback is notified if there is one.
     */
    class CrashUploadCallback(private val info: Report) : UploadListener {
        override fun onFailure(connection: HttpURLConnection, demTask: DemUploader) {
            DefaultCallback.instance.onFailure(connection, demTask)
            // The failure branch does not touch the crash file; it only forwards the failure to
            // the payload callback.
            when (val payload = info.baseInfo()) {
                is CrashInfo -> {
                    payload.callback()?.onFailure()
                }
            }
        }

        override fun onSuccess(connection: HttpURLConnection) {
            DefaultCallback.instance.onSuccess(connection)
            when (val payload = info.baseInfo()) {
                is CrashInfo -> {
                    // The local crash path is removed only after a successful upload, and only if
                    // it is non-empty and exists. Deletion is recursive, so a directory goes too.
                    // This happens before the payload callback hears of the success.
                    if (payload.filePath().isNotEmpty() && File(payload.filePath()).exists()) {
                        File(payload.filePath()).deleteRecursively()
                    }
                    payload.callback()?.onSuccess()
                }
            }
        }
    }

    /**
     * Used only for log uploads that carry a file; each outcome is recorded in LogUploadTracker
     * after the default failure handling, or after deletion and default success handling.
     */
    class LogUploadCallback(private val info: Report) : UploadListener {
        override fun onFailure(connection: HttpURLConnection, demTask: DemUploader) {
            DefaultCallback.instance.onFailure(connection, demTask)
            LogUploadTracker.onUploadFailure()
        }

        override fun onSuccess(connection: HttpURLConnection) {
            // Unlike in the crash callback, the log file is deleted before the default success
            // handling runs. A payload that is not LogInfo skips deletion but still reaches the
            // tracker.
            when (val payload = info.baseInfo()) {
                is LogInfo -> {
                    if (payload.filePath().isNotEmpty() && File(payload.filePath()).exists()) {
                        File(payload.filePath()).delete()
                    }
                }
            }
            DefaultCallback.instance.onSuccess(connection)
            LogUploadTracker.onUploadSuccess()
        }
    }
}
