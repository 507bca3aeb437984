/*
 * Downloads a file from a URL into a directory on a coroutine and reports Progress, Success or
 * Failure states, each tagged with the URL, through downloadData. downloadFile builds a Retrofit
 * service whose base URL is the URL up to its last slash. It adds a network interceptor that wraps
 * the response body in ProgressResponseBody, so reading the body posts percentages. It then
 * derives a file name from the headers, sanitizes it, avoids overwriting an existing file, and
 * writes the body through DownloadUtils.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download2.DownloadUtils
import com.dalveren.sz.library.livechat.view.base.BaseViewModel
import com.dalveren.sz.library.livechat.view.base.SafeLiveData
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.FileDownloadState.Failure
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.FileDownloadState.Progress
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.FileDownloadState.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import network.FileDownloadApi
import network.RetrofitProvider
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import retrofit2.Response
import java.io.File
import java.net.URLDecoder
import kotlin.math.roundToInt

class FilePreviewViewModel : BaseViewModel() {
    private val TAG = "FilePreviewViewModel"
    sealed class FileDownloadState {
        class Success(val url: String, val filePath: String): FileDownloadState()
        class Failure(val url: String, val message: String): FileDownloadState()
        class Progress(val url: String, val progress: Int): FileDownloadState()
    }
    /**
     * Created on first access; if constructing SafeLiveData throws, a plain MutableLiveData is
     * used instead.
     */
    val downloadData: MutableLiveData<FileDownloadState> by lazy {
        try {
            SafeLiveData<FileDownloadState>()
        } catch (e: Throwable) {
            MutableLiveData<FileDownloadState>()
        }
    }

    override fun onInit() {
    }
    /**
     * Each backslash, slash, colon, asterisk, question mark, double quote, angle bracket or pipe
     * becomes a dash, so "a:b?.txt" becomes "a-b-.txt".
     */
    fun replaceInvalidChars(input: String): String {
        val invalidCharsRegex = Regex("[\\\\/:*?\"<>|]")
        return input.replace(invalidCharsRegex, "-")
    }
    /**
     * Direct state updates use value inside the coroutine, while progress from the interceptor
     * uses postValue, which can be called from a background thread.
     */
    fun downloadFile(fileUrl: String, downloadPath: String) = viewModelScope.launch {
        TAG.logv { "downloadFile： $fileUrl PATH: $downloadPath" }
        if (fileUrl.isEmpty()) {
            downloadData.value = Failure(fileUrl, "fileUrl is empty")
            return@launch
        }
        val subUrl = fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1)
        val okHttpClient: OkHttpClient.Builder = RetrofitProvider.clientBuilder
        // Wrap the body so that read progress is reported to downloadData
        okHttpClient.addNetworkInterceptor { chain ->
            val originalResponse: okhttp3.Response = chain.proceed(chain.request())
            return@addNetworkInterceptor originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body()!!) { progress ->
                    downloadData.postValue(Progress(fileUrl, progress))
                }).build()
        }
        val downloadApi = RetrofitProvider.createService(okHttpClient.build(), subUrl, FileDownloadApi::class.java)

        try {
        val r: Response<ResponseBody> = downloadApi.downloadFile(fileUrl)
        TAG.logv { "setUri： RSP: $r" }
        if (r.isSuccessful) {
            // Progress is set to 100 as soon as a successful response arrives, before the body is
            // written to disk.
            downloadData.value = Progress(fileUrl, 100)
            val disposition = r.headers()["Content-Disposition"]
            var name: String = URLUtil.guessFileName(fileUrl, disposition, r.headers()["Content-Type"])
            // A name ending in ".bin" is retried from a filename* parameter, where group 1 is the
            // charset and group 2 the encoded name, e.g. filename*=UTF-8''r%C3%A9sum%C3%A9.pdf
            // decodes to "résumé.pdf".
            if (name.endsWith(".bin")) {
                if (disposition != null) {
                    val decodeResult = Regex(
                        "filename\\*=(.*)''(.*)",
                        RegexOption.IGNORE_CASE
                    ).find(disposition)
                    val encode = decodeResult?.groupValues?.getOrNull(2)
                    val charSet = decodeResult?.groupValues?.getOrNull(1)
                    if (charSet.isNullOrEmpty().not() && encode.isNullOrEmpty().not()) {
                        try {
                            // If decoding fails, the guessed name is kept and the error is only
                            // logged.
                            name = URLDecoder.decode(encode, charSet)
                        } catch (e: Exception) {
                            Log.e(TAG, "fileDownload error", e)
                        }
                    }
                }
            }
            // Surrounding quotes are trimmed first so they are not turned into dashes.
            name = replaceInvalidChars(name.trim('"'))
            val file = File(downloadPath, name)
            // An existing "doc.pdf" leads to "doc-<millis>.pdf", and a name without an extension
            // just gets the dash and millis appended.
            if (file.exists()) {
                val extension = file.extension
                val toAppend = (if (extension.isNotEmpty()) ".$extension" else extension)
                name = file.nameWithoutExtension + "-" + System.currentTimeMillis() + toAppend
            }
            val desFile = File(downloadPath, name)
            val absolutePath = desFile.path
            DownloadUtils.downloadFile(r.body(), absolutePath)
            downloadData.value = Success(fileUrl, absolutePath)

        } else {
            downloadData.value = Failure(fileUrl, r.message())
        }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "fileDownload error", e)
            downloadData.value = Failure(fileUrl, e.message ?: e.toString())
        }
    }

    /**
     * Passes through the wrapped body's length and type, and exposes a single buffered source that
     * counts the bytes actually read.
     */
    class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val listener: (Int) -> Unit,
    ) : ResponseBody() {

        private val bufferedSource: BufferedSource = Okio.buffer(object : ForwardingSource(responseBody.source()) {
            // Accumulates across reads and is kept as a double so the percentage division is not
            // truncated.
            var bytesRead = 0.0
            override fun read(sink: Buffer, byteCount: Long): Long {
                val retByteCount = super.read(sink, byteCount)
                // A return of -1 marks end of stream and is passed on without a progress report.
                if (retByteCount != -1L) {
                    bytesRead += retByteCount
                    if (byteCount != 0L) {
                        // With 512 of 2048 bytes read this gives 25.0, which rounds to 25 for the
                        // listener.
                        val progress = bytesRead / responseBody.contentLength() * 100
                        listener(progress.roundToInt())
                    }
                }
                return retByteCount
            }
        })

        override fun contentLength(): Long = responseBody.contentLength()
        override fun contentType(): MediaType? = responseBody.contentType()
        override fun source(): BufferedSource = bufferedSource
    }
}
