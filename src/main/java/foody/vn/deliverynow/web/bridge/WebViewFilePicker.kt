package foody.vn.deliverynow.web.bridge

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.ValueCallback
import androidx.core.app.ActivityCompat
import com.pellavio.base.permission.PermissionAdapt
import com.pellavio.utils.isFileAccessible
import com.pellavio.utils.PathHelper
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import androidx.core.content.PermissionChecker
import app.error2.ExceptionReporterHub
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Webview选择图片
 */
class WebViewFilePicker(val activity: Activity) {

    companion object {
        private const val TAG = "WebViewFilePicker"
        /**
         * Request code that onActivityResult matches, so the host must pass results for this code
         * through unchanged.
         */
        const val CODE_FILE_CHOOSER = 1002
    }

    /**
     * Callback of the pending pick; set by openFileChooser and nulled by deliverResult after it is
     * answered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** 图片中转uri */
    var singleFilePathCallback: ValueCallback<Uri>? = null

    /**
     * Checked before the picker is shown and requested when any one is missing.
     */
    private val permissions = PermissionAdapt.imagePermissions

    /**
     * A new call replaces any pending callback without answering it.
     */
    fun openFileChooser(uploadCallBack: ValueCallback<Array<Uri>>?) {
        filePathCallback = uploadCallBack
        showFileChooser(activity)
    }

    /**
     * Results with other request codes are ignored; a cancelled pick answers null immediately on
     * the calling thread.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CODE_FILE_CHOOSER) {
            if (resultCode == Activity.RESULT_OK) {
                // Resolving may query a ContentResolver and copy a whole file, so it runs on IO;
                // the result is switched back to main before reaching the WebView callback.
                GlobalScope.launch(AppDispatchers.io()) {
                    val pickedUri = getPickedUri(data)
                    withContext(AppDispatchers.main()) {
                        deliverResult(pickedUri)
                    }
                }
            } else {
                deliverResult(null)
            }
        }
    }

    private fun showFileChooser(activity: Activity) {
        // Without permissions the picker is not shown; the page gets null now and has to open the
        // chooser again after the user grants.
        if (!hasPermissions()) {
            LogManager.error(TAG) { "need to request permission before show file chooser." }
            requestPermissions()
            deliverResult(null)
            return
        }

        // CATEGORY_OPENABLE limits picks to documents that can be opened as streams, which
        // copyFileToCache relies on.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"

        activity.startActivityForResult(intent, CODE_FILE_CHOOSER)
    }

    /**
     * Returns false at the first permission not granted; an empty permission list yields true.
     */
    private fun hasPermissions(): Boolean {
        for (permission in permissions) {
            if (PermissionChecker.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, 101)
    }

    /**
     * 取到uri后，传给前端使用
     */
    private fun deliverResult(uri: Uri?) {
        // A null uri reaches the callback as null, not as an empty array.
        val uris = uri?.let { arrayOf(it) }
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
        singleFilePathCallback = null
    }


    private fun getPickedUri(data: Intent?): Uri? {
        val uri = data?.data ?: return null
        val path = getFilePathFromUri(activity, uri)
        if (!path.isNullOrBlank()) {
            val file = File(path)
            if (file.isFileAccessible() && file.isFile) {
                return Uri.fromFile(file)
            }
        }
        return null
    }


    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // Document Uris from providers other than Downloads or media give null, non-document
        // content Uris are queried directly, and any other scheme gives null.
        return when {
            DocumentsContract.isDocumentUri(context, uri) -> {
                when {
                    isDownloadsDocument(uri) -> {
                        getDownloadDocumentPath(uri, context)
                    }

                    isMediaDocument(uri) -> {
                        getMediaDocumentPath(uri, context)
                    }

                    else -> null
                }
            }

            "content".equals(uri.scheme, true) -> {
                queryFilePath(context, uri)
            }

            else -> null
        }
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun getDownloadDocumentPath(uri: Uri, context: Context): String? {
        LogManager.warn(TAG) { "get file path by uri. uri = $uri." }

        val documentId = DocumentsContract.getDocumentId(uri)

        // A raw: id carries the path itself, so "raw:/sdcard/Download/a.png" yields
        // "/sdcard/Download/a.png" when that path is accessible.
        if (documentId.startsWith("raw:")) {
            val path = documentId.replaceFirst("raw:", "")
            return if (PathHelper.isPathAccessible(path)) path else null
        }

        // 取到DocumentID后，尝试关联Download的Uri
        val candidateDirUriList = arrayOf<String>(
            "content://downloads/public_downloads", "content://downloads/my_downloads",
        )

        for (dir in candidateDirUriList) {
            // 非数字的DocumentID无法关联
            val id = documentId.toLongSafely() ?: continue
            val contentUri = ContentUris.withAppendedId(Uri.parse(dir), id)

            val contentUriPath = queryFilePath(context, contentUri)

            if (!contentUriPath.isNullOrBlank()) {
                LogManager.warn(TAG) { "success to get path by query. contentUri = $contentUri." }
                return contentUriPath
            }
        }

        LogManager.error(TAG) { "failed to get path by query. start trying the second way." }

        // 无法关联，只能copy到cache目录中
        val copyPath = copyFileToCache(context, uri)
        if (copyPath.isNullOrBlank()) {
            LogManager.error(TAG) { "failed to get path by copy file. " }
        } else {
            LogManager.warn(TAG) { "success to get path by copy file. " }
        }
        return copyPath
    }

    private fun getMediaDocumentPath(uri: Uri, context: Context): String? {
        // 判断Media目录的路径
        // mediaDocument Uri.authority for media documents (served by
        // com.android.providers.media.MediaDocumentsProvider).
        // uri:  content://com.android.providers.media.documents/document/image%3A112

        val docId = DocumentsContract.getDocumentId(uri)
        // "image:112" splits to ["image", "112"], and 112 is matched against _ID. The type prefix
        // is not checked, so the Images table is queried whatever it says.
        val split = docId.split(Regex(":"))

        // An id without a colon gives no second part and so no path.
        val id = split.getOrNull(1) ?: return null

        return queryFilePath(
            context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", arrayOf(id)
        )
    }

    /**
     * Reads the DATA column of the first row. Null results from a null Uri, no rows, an absent
     * column or any exception. Read errors are reported as non-fatal, while query errors are
     * dropped silently.
     */
    private fun queryFilePath(
        context: Context, contentUri: Uri?, selection: String? = null, selectionArgs: Array<String>? = null
    ): String? {
        var path: String? = null
        val columns = arrayOf(MediaStore.Files.FileColumns.DATA)
        if (contentUri == null) return null
        try {
            val cursor = context.contentResolver.query(contentUri, columns, selection, selectionArgs, null)
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        path = if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    }
                } catch (t: Throwable) {
                    ExceptionReporterHub.reportNonFatal(t, "safelyUse block fail")
                } finally {
                    try {
                        // Closing in finally releases the cursor even when reading fails.
                        cursor.close()
                    } catch (t: Throwable) {
                        // close failures are ignored
                    }
                }
            }
        } catch (t: Throwable) {
            // a failed query yields no path
        }
        return path
    }

    private fun getDocumentsCacheDir(context: Context): File {
        // The mkdirs result is not checked; if the directory still does not exist, generateFile
        // fails and the copy yields null.
        val dir = File(context.cacheDir, "documents")
        if (!dir.isFileAccessible()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun copyFileToCache(context: Context, uri: Uri): String? {
        try {
            val destFileName = generateTempName()
            val cacheDir = getDocumentsCacheDir(context)
            // When the destination cannot be created, nothing is opened and the copy gives null.
            val destFile = generateFile(destFileName, cacheDir) ?: return null

            val uriStream = context.contentResolver.openInputStream(uri) ?: return null
            try {
                // false truncates the file, which generateFile has just created empty.
                val outputStream = BufferedOutputStream(FileOutputStream(destFile, false))
                try {
                    uriStream.copyTo(outputStream)
                    // Returning from inside the try still runs both finally blocks, so both
                    // streams are closed before the path is used.
                    return destFile.absolutePath
                } catch (t: Throwable) {
                    ExceptionReporterHub.reportNonFatal(t, "safelyUse block fail")
                } finally {
                    try {
                        outputStream.close()
                    } catch (t: Throwable) {
                        // close failures are ignored
                    }
                }
            } catch (t: Throwable) {
                ExceptionReporterHub.reportNonFatal(t, "safelyUse block fail")
            } finally {
                try {
                    uriStream.close()
                } catch (t: Throwable) {
                    // close failures are ignored
                }
            }
        } catch (t: Throwable) {
            // a failed copy yields no path
        }

        return null
    }

    private fun generateFile(fileName: String, fileDir: File): File? {
        val file = File(fileDir, fileName)
        // createNewFile returns false for an existing file, so a leftover file with the same name
        // is deleted first.
        if (file.isFileAccessible()) {
            file.delete()
        }

        try {
            val createResult = file.createNewFile()
            if (!createResult) {
                // 文件创建失败？
                return null
            }
        } catch (e: IOException) {
            LogManager.info(TAG) { "create new file failed. ${e.message}" }
            return null
        }
        return file
    }

    private fun generateTempName(): String {
        // Names have one-second resolution, so two copies made in the same second share a name and
        // the later one replaces the earlier.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        return "Temp_" + simpleDateFormat.format(Date())
    }

}
