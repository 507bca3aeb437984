/*
 * Uploads one log file as a multipart POST: a JSON metadata part followed by the raw file bytes,
 * signed by a header built from the event UUID. Constructor values describe the log, and an empty
 * build UUID or app version is replaced with values from AppUtils. The target URL comes from the
 * event passed to buildRequest, not from this class.
 */
package com.dalveren.luban.report.reporter_log

import android.os.Build
import app.monitor2.ReportableEvent
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.device.DeviceUtils
import com.dalveren.luban.common.utils.file.FileUtils
import com.dalveren.luban.report.reporter_http.OkHttpReporter
import java.io.File
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class LogReporter(
    private val eventUUID: String,
    private val file: File,
    private val eventCategory: String,
    private val appVersion: String,
    private val buildUuid: String
) : OkHttpReporter() {

  override suspend fun buildRequest(info: ReportableEvent): Request {
    // The signature covers only the event UUID, not the file bytes or the metadata.
    val builder = LogReporterUtils.addSigHeader(eventUUID)
    // a one-byte body is sent when the file can't be read
    val requestBody = RequestBody.create(
        MediaType.parse("multipart/form-data"),
        FileUtils.getFileData(file) ?: ByteArray(1)
    )
    // An empty buildUuid falls back to AppUtils, or to an empty string if that is null. The region
    // is uppercased, so "us" becomes "US", and the SIM country is used only when the region is
    // null.
    val param = LogParam(
        eventUuid = eventUUID,
        eventCategory = eventCategory,
        buildUuid = buildUuid.takeIf { it.isNotEmpty() } ?: AppUtils.buildUuid.orEmpty(),
        appVersion = appVersion.takeIf { it.isNotEmpty() } ?: AppUtils.getVersionNameSafe(),
        osVersion = Build.VERSION.SDK_INT.toString(),
        deviceType = DeviceUtils.getDisplayId(),
        appRegion = AppUtils.region?.uppercase(Locale.ROOT) ?: DeviceUtils.getSimCountry(),
        deAppId = AppUtils.deAppId,
    )
    // A null JSON result becomes an empty metadata part instead of failing the request.
    val paramJson = GsonHelper2.toJson(param).orEmpty()
    val paramBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson)
    // The metadata part goes first with no filename, then the file part with its full path as the
    // filename.
    val multipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("uploadRequestDto", null, paramBody)
        .addFormDataPart("file", file.path, requestBody)
        .build()
    return builder
        .url(info.reportUrl())
        .post(multipartBody)
        .build()
  }

}
