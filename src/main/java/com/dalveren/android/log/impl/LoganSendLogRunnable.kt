/*
 * Uploads one Logan log file to the configured server when Logan hands it over for sending.
 * sendLog derives a date string from the file name. On a background coroutine it then builds a
 * multipart body from the file and a header map from the date and optional app info, executes the
 * LogUploadApi call synchronously, calls finish() and deletes the file if it is a .copy file.
 * finish() runs on every path, including the early returns.
 */
package com.dalveren.android.log.impl

import com.dianping.logan.SendLogRunnable
import com.dalveren.android.log.impl.utils.DateUtils
import com.dalveren.foody.common.threads.AppDispatchers
import app.config.AppConfig
import app.error2.ExceptionReporterHub
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.info.model.AppInfo
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class LoganSendLogRunnable(private val config: AppConfig, private val appInfo: AppInfo?) :
    SendLogRunnable() {
    override fun sendLog(logFile: File?) {
        if (logFile == null) {
            LogManager.info(TAG) { "send log failed because log file is null." }
            finish()
            return
        }
        val fileDate = parseFileDate(logFile)
        if (fileDate == null) {
            LogManager.info(TAG) { "get date for logfile failed." }
            finish()
            return
        }
        LogManager.warn(TAG) { "find match log file[name=${logFile.name} date=$fileDate], start to send it to ${config.baseUrl}." }

        // The upload runs off the calling thread. finish() follows the blocking upload, so the
        // base runnable is only told the send ended after the request completes, and the copy is
        // deleted last.
        GlobalScope.launch(AppDispatchers.background()) {
            uploadLogFile(fileDate, logFile)
            finish()
            deleteCopyFile(logFile)
        }
    }

    private fun deleteCopyFile(file: File) {
        if (file.name.contains(".copy")) {
            file.delete()
        }
    }

    /**
     * get date for the specific log file, if log file is copied, it has .copy in its name
     */
    private fun parseFileDate(file: File): String? {
        // The name is expected to be a number once a trailing extension is removed: "12345.copy"
        // becomes "12345", which is parsed as a Long and formatted by DateUtils.
        var fileName = file.name
        if (fileName.contains(".copy")) {
            val index = fileName.lastIndexOf(".")
            if (index != -1) {
                fileName = fileName.substring(0, index)
            }
        }
        return DateUtils.formatTime(fileName.toLong())
    }


    private fun buildRequestBody(file: File): RequestBody {
        val mediaType: MediaType? = MediaType.parse("multipart/form-data")
        val logRequestBody = RequestBody.create(mediaType, file)
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(logRequestBody)
            .build()
    }

    private fun buildFormFields(date: String): MutableMap<String, String> {
        val result = HashMap<String, String>()
        result["fileDate"] = date
        appInfo?.run {
            result["appId"] = appId
            result["unionId"] = unionId
            result["deviceId"] = deviceId
            result["buildVersion"] = buildVersion
            result["appVersion"] = appVersion
            result["platform"] = platform
        }
        return result
    }

    private fun uploadLogFile(date: String, logFile: File) {
        try {
            // The return inside run leaves uploadLogFile itself, so a missing provider skips the
            // request without throwing.
            val retrofit = config.retrofitProvider?.createService(config.baseUrl) ?: run {
                LogManager.info(TAG) { "upload log[$date] fail because get retrofit failed." }
                return
            }
            val response = retrofit.create(LogUploadApi::class.java)
                .uploadLog(buildFormFields(date), buildRequestBody(logFile)).execute()
            if (response.isSuccessful) {
                val code = response.body()?.code
                val msg = response.body()?.msg
                // Success needs both an HTTP 2xx response and a body code of 200. A 2xx with a
                // missing body or another code is logged as a failure.
                if (code != null && code == 200) {
                    LogManager.warn(TAG) { "upload log[$date] success." }
                } else {
                    LogManager.info(TAG) { "upload log[$date] fail. code = $code, msg = $msg." }
                }
            } else {
                LogManager.info(TAG) { "upload log[$date] fail. code = ${response.code()}, msg = ${response.message()}." }
            }
        } catch (e: Exception) {
            // Any exception from building or executing the request is logged and reported as
            // non-fatal, so the coroutine still reaches finish().
            LogManager.info(TAG) { "upload log[$date] error. msg = ${e.message}." }
            ExceptionReporterHub.instance.reportNonFatal(e)
        }
    }



    companion object {
        private const val TAG = "Log.SendLogRunnable"
    }
}
