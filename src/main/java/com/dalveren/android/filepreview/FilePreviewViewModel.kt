/*
 * Downloads a remote file into a given folder on viewModelScope and reports each stage through
 * uiState as PreviewState values: Progress while bytes are read and on success, Downloaded with
 * the saved path, or Failed with a message. Each downloadFile call builds its own HTTP client
 * whose network interceptor swaps the response body for a ProgressResponseBody, so reading that
 * body drives progress updates tagged with the request URL. The saved name is guessed from the URL
 * and headers, stripped of path-unsafe characters and made unique within the folder. States are
 * posted, so observers receive them on the main thread.
 */
package com.dalveren.android.filepreview

import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filepreview.LoadOnceViewModel
import com.dalveren.android.filepreview.http.FileDownloadService
import com.dalveren.android.filepreview.http.HttpHelper
import com.dalveren.android.filepreview.utils.DownloadUtils
import java.io.File
import java.net.URLDecoder
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * All downloads started from one instance post to the same uiState, and only the url on each state
 * tells them apart.
 */
class FilePreviewViewModel : LoadOnceViewModel() {

    private val tag = "FilePreviewViewModel"

    val uiState = MutableLiveData<PreviewState>()

    override fun onLoad() {
    }

    sealed class PreviewState {
        class Failed(val url: String, val message: String) : PreviewState()
        class Progress(val url: String, val progress: Int) : PreviewState()
        class Downloaded(val url: String, val filePath: String) : PreviewState()
    }

    /**
     * Returns the launched Job so a caller can cancel it; cancellation ends the work without
     * posting Failed.
     */
    fun downloadFile(fileUrl: String, downloadPath: String) : Job {
        return viewModelScope.launch {
            Log.d(tag, "downloadFile： $fileUrl PATH: $downloadPath")
            // An empty URL is rejected before any client is built, so no request is made.
            if (fileUrl.isEmpty()) {
                uiState.postValue(PreviewState.Failed(
                    fileUrl,
                    "fileUrl is empty"
                ))
                return@launch
            }
            val baseUrl = fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1)
            // The interceptor wraps every network response body, so progress is reported whenever
            // that body is read, tagged with this call's fileUrl.
            val httpClient = HttpHelper.getClient().addNetworkInterceptor { chain ->
                val originalResponse: Response = chain.proceed(chain.request())
                originalResponse.newBuilder()
                    .body(
                        ProgressResponseBody(
                            originalResponse.body()!!
                        ) { progress ->
                            uiState.postValue(PreviewState.Progress(
                                fileUrl,
                                progress
                            ))
                        }
                    )
                    .build()
            }.build()
            val service =
                HttpHelper.createService(httpClient, baseUrl, FileDownloadService::class.java)
            try {
            val response = service.downloadFile(fileUrl)
            Log.d(tag, "setUri： RSP: $response")
            if (response.isSuccessful) {
                // Posted once the response is known to be successful, before the body is written
                // to disk.
                uiState.postValue(PreviewState.Progress(fileUrl, 100))
                var guessedName = URLUtil.guessFileName(fileUrl, response.headers()["Content-Disposition"], response.headers()["Content-Type"])
                // A name ending in ".bin" is treated as a failed guess, and the encoded filename*
                // parameter of Content-Disposition is tried instead.
                if (guessedName.endsWith(".bin")) {
                    val disp = response.headers()["Content-Disposition"]
                    if (disp != null) {
                        // Encoded form: filename*=<charset>''<url-encoded name>
                        val groups = Regex("filename\\*=(.*)''(.*)", RegexOption.IGNORE_CASE).find(disp)?.groupValues
                        // For "filename*=UTF-8''my%20file.pdf" group 1 is "UTF-8" and group 2 is
                        // "my%20file.pdf", which decodes to "my file.pdf".
                        val name = groups?.getOrNull(2)
                        val encoding = groups?.getOrNull(1)
                        if (!encoding.isNullOrEmpty() && !name.isNullOrEmpty()) {
                            try {
                                // If decoding fails, for example with an unknown charset, the
                                // ".bin" guess is kept.
                                guessedName = URLDecoder.decode(name, encoding)
                            } catch (e: Exception) {
                                Log.e(
                                    "FilePreviewViewModel",
                                    "fileDownload error",
                                    e
                                )
                            }
                        }
                    }
                }
                // Surrounding quotes are removed before unsafe characters are replaced.
                val fileName = guessedName.trim('\"').sanitizeFileName()
                var file = File(downloadPath, fileName)
                // An existing "report.pdf" becomes "report-123.pdf" when the clock reads 123 ms;
                // the new name is not checked again.
                if (file.exists()) {
                    val ext = file.extension.let { if (it.isEmpty()) it else ".$it" }
                    val nameWithoutExt = file.nameWithoutExtension
                    file = File(downloadPath, "$nameWithoutExt-${System.currentTimeMillis()}$ext")
                }
                val filePath = file.path
                DownloadUtils.saveToFile(response.body(), filePath)
                uiState.postValue(PreviewState.Downloaded(
                    fileUrl,
                    filePath
                ))
            } else {
                // A non-2xx response posts the HTTP reason phrase as the failure message.
                uiState.postValue(PreviewState.Failed(
                    fileUrl,
                    response.message()
                ))
            }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // failed download.
                throw e
            } catch (e: Exception) {
                // Any other error, including a write failure in saveToFile, becomes Failed with
                // its message or, if that is null, its string form.
                Log.e(tag, "fileDownload error", e)
                uiState.postValue(PreviewState.Failed(
                    fileUrl,
                    e.message ?: e.toString()
                ))
            }
        }
    }

    /**
     * Replaces each of \ / : * ? " < > | with "-", so "a:b?.txt" becomes "a-b-.txt".
     */
    fun String.sanitizeFileName(): String {
        val regex = "[\\\\/:*?\"<>|]".toRegex()
        return replace(regex, "-")
    }

    class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: (progress: Int) -> Unit
    ) : ResponseBody() {

        /**
         * Built once per body so that every read through source() adds to the same running total.
         */
        private val wrappedSource: BufferedSource = Okio.buffer(object : ForwardingSource(body.source()) {
            // A Double, so dividing by the content length gives a fractional ratio instead of
            // integer zero.
            private var totalRead = 0.0

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // -1 marks end of stream and is not added to the total.
                if (read != -1L) {
                    totalRead += read
                    if (byteCount != 0L) {
                        // After 512 of 2048 bytes, 512 / 2048 * 100 rounds to 25.
                        val progress = ((totalRead / body.contentLength()) * 100).roundToInt()
                        listener(progress)
                    }
                }
                return read
            }
        })

        override fun contentLength(): Long = body.contentLength()

        override fun contentType(): MediaType? = body.contentType()

        /**
         * Returning the wrapped source makes every consumer's reads pass through the counter
         * above.
         */
        override fun source(): BufferedSource = wrappedSource
    }
}
