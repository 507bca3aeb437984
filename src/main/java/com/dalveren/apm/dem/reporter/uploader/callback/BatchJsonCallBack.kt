/*
 * Reports the result of a batch upload sent over HttpURLConnection. On success it reads the
 * response body, parses it as a BatchResponse and logs the error flag, the items and the host and
 * path, logging and stopping on any exception. On failure it reads the error body, parses it as an
 * ErrorResponse if it is JSON, starts a retry on the uploader for status 401 or 500 to 509, and
 * then logs the details.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import callback.UploadCallback
import com.google.gson.JsonSyntaxException
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.dem.reporter.auth.Auth
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.luban.threads.CoroutineDispatchers
import json.GsonProvider
import model.BatchResponse
import model.ErrorResponse
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BatchJsonCallBack : UploadCallback {
    private const val TAG = "BatchJsonCallBack"

    override fun onSuccess(connection: HttpURLConnection) {
        val responseByteSteam = try {
            // Opening the input stream can throw. The exception is logged and the call ends
            // without parsing anything.
            BufferedInputStream(connection.inputStream)
        } catch (e: Exception) {
            ApmLog.error(TAG, e)
            return
        }
        // get response text
        val responseString = try {
            responseByteSteam.use {
                FileUtil.readString(it)
            }
        } catch (e: Exception) {
            ApmLog.error(TAG, e)
            return
        }

        try {
            val bean = GsonProvider.get().fromJson(responseString, BatchResponse::class.java)
            ApmLog.info(
                TAG,
                "[dem_report] " +
                    "success: ${!bean.hasError()}" +
                    ", items: ${bean.items()}" +
                    ", url is ${connection.url.host}${connection.url.path}"
            )
        } catch (e: Exception) {
            ApmLog.error(TAG, e)
        }
    }

    override fun onFailure(connection: HttpURLConnection?, uploader: DemUploader?) {
        // A null connection does nothing: no body is read, no retry starts and nothing is logged.
        if (connection != null) {
            var errBody = ""
            try {
                val byteSteam = BufferedInputStream(connection.errorStream)
                val error = byteSteam.use {
                    FileUtil.readString(it)
                }
                errBody = error
                try {
                    // A body that is not valid JSON leaves bean null, so the retry checks below
                    // still run.
                    val bean = try {
                        GsonProvider.get().fromJson(error, ErrorResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (connection.responseCode == 401) {
                        Auth.fetchToken(true)
                        ApmLog.info(TAG, "[dem_report] It will do retry")
                        // launch returns at once and the retry runs later on the worker
                        // dispatcher. A null uploader turns the retry into a no-op.
                        GlobalScope.launch(CoroutineDispatchers.worker) {
                            uploader?.retryUpload(1)
                        }
                    }
                    if (connection.responseCode in 500..509) {
                        // Math.random() is in [0, 1), so the sum lies in [2, 7), and toLong
                        // truncates it to 2 through 6, giving 2000 to 6000 in steps of 1000. For
                        // example, 0.5 gives 4.5, then 4, then 4000.
                        GlobalScope.launch(CoroutineDispatchers.worker) {
                            // dem retry
                            uploader?.retryUpload((Math.random() * 5 + 2).toLong() * 1000)
                        }
                    }
                    // Runs for every status, whether or not a retry was started. If the body was
                    // not JSON, the code and message print as null.
                    ApmLog.warn(
                        TAG,
                        "[dem_report] " +
                            "error code is: ${bean?.code()}" +
                            ", url is ${connection.url.host}${connection.url.path}" +
                            ", error message is: ${bean?.message()}"
                    )
                } catch (e: JsonSyntaxException) {
                    errBody = error
                }
            } catch (e: JsonSyntaxException) {
            } catch (e: Exception) {
                // Failures while reading the error stream or the response code land here. The
                // method returns early, so it schedules no retry and skips the raw-body log below.
                ApmLog.error(TAG, e)
                return
            }
            ApmLog.warn(TAG, "[dem_report] resp info is: $errBody")
        }
    }
}
