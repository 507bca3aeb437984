/*
 * Reports the result of a single event upload over HttpURLConnection. A successful response is
 * read as text, parsed as an EventResponse, and its event id is logged. A failed response has its
 * error body read and, where possible, parsed as an ErrorResponse. A 401 refreshes the token and
 * retries, a status from 500 to 509 retries after a random wait, and any exception along the way
 * is logged.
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
import model.ErrorResponse
import model.EventResponse
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DefaultCallback : UploadCallback {
    private const val TAG = "DefaultCallback"

    override fun onSuccess(connection: HttpURLConnection) {
        val responseByteSteam = try {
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
            // Both reading and closing go through use, so the stream is closed even when
            // readString throws. That error is logged here and parsing is skipped.
            ApmLog.error(TAG, e)
            return
        }

        try {
            val bean = GsonProvider.get().fromJson(responseString, EventResponse::class.java)
            ApmLog.info(TAG, "[dem_report] " +
                "event id: ${bean.eventId()}")
        } catch (e: Exception) {
            ApmLog.error(TAG, e)
        }
    }

    override fun onFailure(connection: HttpURLConnection?, uploader: DemUploader?) {
        // When there is no connection, the failure is ignored without any log or retry.
        if (connection != null) {
            var errBody = ""
            try {
                val byteSteam = BufferedInputStream(connection.errorStream)
                val error = byteSteam.use {
                    FileUtil.readString(it)
                }
                errBody = error
                try {
                    // A body that is not valid JSON gives a null bean, so the status checks still run.
                    val bean = try {
                        GsonProvider.get().fromJson(error, ErrorResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (connection.responseCode == 401) {
                        // Runs synchronously on the caller's thread, before the retry coroutine is
                        // launched.
                        Auth.fetchToken(true)
                        ApmLog.info(TAG, "[dem_report] It will do retry")
                        GlobalScope.launch(CoroutineDispatchers.worker) {
                            uploader?.retryUpload(1)
                        }
                    }
                    // Statuses outside 401 and 500..509, such as 404, start no retry and are only
                    // logged.
                    if (connection.responseCode in 500..509) {
                        // Truncation limits the value to 2000, 3000, 4000, 5000 or 6000. For
                        // example, a random value of 0.9 gives 6.5, which becomes 6 and then 6000.
                        GlobalScope.launch(CoroutineDispatchers.worker) {
                            // dem retry
                            uploader?.retryUpload((Math.random() * 5 + 2).toLong() * 1000)
                        }
                    }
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
                // An exception from reading the error body or responseCode ends the call here, so
                // neither branch above starts a retry.
                ApmLog.error(TAG, e)
                return
            }
            // Prints the raw error body even when it could not be parsed as JSON.
            ApmLog.warn(TAG, "[dem_report] resp info is: $errBody")
        }
    }
}
