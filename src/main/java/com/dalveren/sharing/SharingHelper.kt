/*
 * Stateless helpers for the sharing feature: putting text on the clipboard, fetching a web file,
 * image or base64 image into a FileStorage, turning a saved path into a FileProvider Uri, and
 * launching ACTION_SEND or SMS intents. The usual flow is downloadFile or saveShareImage, then
 * getFileUri on the returned path, then one of the share methods with that Uri. Stored names come
 * from buildFilePath, which combines an MD5 of the source (toSharingId) with a timestamp
 * (createSharingId). Every FileStorage call passes the single shared writeType, so reads and
 * writes target the same storage scope.
 */
package com.dalveren.sharing

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.util.Base64
import android.util.Patterns
import android.webkit.CookieManager
import android.webkit.URLUtil

import androidx.core.content.FileProvider

import com.dalveren.core.filestorage.FileStorage
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.sharing.model.DownloadBitmapResult
import com.dalveren.sharing.model.DownloadFileResult
import com.dalveren.sharing.model.ShareImage
import com.dalveren.sharing.model.ShareResult

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope

import java.io.File
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.Request

internal object SharingHelper {

    /**
     * Queries activities for an intent that carries only a target package, so the result is true
     * when that package exposes at least one activity the PackageManager returns; any exception
     * from the query yields false.
     */
    fun isAppInstalled(context: Context, appPackageName: String): Boolean {
        return try {
            val packageManager: PackageManager = context.packageManager
            val intent = Intent()
            intent.setPackage(appPackageName)
            val activitySize = packageManager.queryIntentActivities(intent, 0).size
            activitySize > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * copy a text to the clipboard as plain text.
     *
     * on API 24 and above the clip is flagged with IS_SENSITIVE according to [isSensitive].
     */
    fun copyToClipboard(activity: Activity, text: String, isSensitive: Boolean) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        // EXTRA_IS_SENSITIVE exists as a constant only from API 33, so older supported versions
        // (24 to 32) write the same key by its literal string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            clip.description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitive)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            clip.description.extras = PersistableBundle().apply {
                putBoolean("android.content.extra.IS_SENSITIVE", isSensitive)
            }
        }
        // Replaces whatever clip was current; the sensitivity flag travels in the description
        // extras set above.
        clipboard.setPrimaryClip(clip)
    }

    /**
     * download the file into `${fileDownloadConfig.fileDownloadRootFolderName}/`
     * of [FileDownloadConfig.fileStorage].
     * A local file path is returned as it is.
     */
    fun downloadFile(
        fileUrl: String?,
        fileDownloadConfig: FileDownloadConfig
    ): DownloadFileResult {
        return when {
            // Null and "" both end here, so later branches can treat fileUrl as non-null.
            fileUrl.isNullOrEmpty() -> {
                val errorMessage = "The fileUrl (value = $fileUrl) is null or empty."
                DownloadFileResult.Failed(errorMessage)
            }
            Patterns.WEB_URL.matcher(fileUrl).matches() -> {
                // WebView cookies for this URL are forwarded so downloads that need a session can
                // succeed; when CookieManager has none, an empty header value is sent.
                val request = Request.Builder()
                    .url(fileUrl)
                    .addHeader("Cookie", CookieManager.getInstance().getCookie(fileUrl) ?: "")
                    .build()

                // execute() is a blocking call, so this method must run off the main thread;
                // network exceptions are not caught here and reach the caller.
                val response = fileDownloadConfig.okHttpClient.newCall(request).execute()
                // use closes the response, and with it the body, on every path out of this block.
                response.use { response ->
                    val fileName = URLUtil.guessFileName(
                        fileUrl,
                        response.header("Content-Disposition"),
                        response.header("Content-Type")
                    )

                    if (response.isSuccessful) {
                        // The extension comes from the guessed file name, e.g. "report.pdf" gives
                        // "pdf" and a name with no dot gives "", which buildFilePath turns into no
                        // suffix.
                        val fileExtension = fileName.substringAfterLast(".", "")
                        // The stored name starts with the MD5 of the URL, not the original file
                        // name, so only the extension survives.
                        val fullPath = buildFilePath(fileUrl.toSharingId(), fileDownloadConfig, fileExtension)

                        fileDownloadConfig.fileStorage.run {
                            // Any existing file at the path is removed and recreated empty before
                            // writing, so writeFile never appends to old content.
                            if (this.exists(fullPath, writeType)) {
                                this.deleteFile(fullPath, writeType)
                            }

                            this.createEmptyFile(fullPath, writeType)
                            // The whole body is read into memory before being written.
                            this.writeFile(fullPath, response.body()!!.bytes(), writeType)

                            // The returned value is the storage's real file path, which is what
                            // getFileUri expects later.
                            DownloadFileResult.Success(this.getFile(fullPath, writeType).path)
                        }
                    } else {
                        // A non-2xx response is reported with the response's toString text as the
                        // message.
                        DownloadFileResult.Failed(response.toString())
                    }
                }
            }
            else -> {
                // If it's not a web url, it could be a file path
                val trimmedFileUrl = fileUrl.replace("file:///", "")
                // isFile is false for directories and for paths that do not exist, so both fall to
                // the failure result.
                if (File(trimmedFileUrl).isFile) {
                    DownloadFileResult.Success(fileUrl)
                } else {
                    val errorMessage = "The fileUrl (value = $fileUrl) is invalid."
                    DownloadFileResult.Failed(errorMessage)
                }
            }
        }
    }

    /**
     * Load a web image or decode a base64 encoded image and return its `Bitmap`.
     */
    fun downloadBitmap(
        activity: Activity,
        shareImage: ShareImage
    ): DownloadBitmapResult {
        val imageUrl = shareImage.imageUrl
        val imageBase64 = shareImage.imageBase64

        // A non-blank imageUrl takes precedence, and imageBase64 is only used when the URL is null
        // or blank.
        return if (!imageUrl.isNullOrBlank()) {
            try {
                DownloadBitmapResult.Success(
                    ImageLoader.getLoader(Share.getContext())
                        .createRequestManager(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .submit()
                )
            } catch (e: Exception) {
                // Any loader failure is turned into Failed, using a fixed message when the
                // exception has none.
                DownloadBitmapResult.Failed("${e.message ?: "Something went wrong."}")
            }
        } else if (!imageBase64.isNullOrBlank()) {
            try {
                // Decoding errors such as invalid base64 throw IllegalArgumentException, which the
                // catch below converts to Failed.
                DownloadBitmapResult.Success(this.decodeBase64Bitmap(imageBase64))
            } catch (e: Exception) {
                DownloadBitmapResult.Failed("${e.message ?: "Something went wrong."}")
            }
        } else {
            DownloadBitmapResult.Failed("Both imageUrl (value = $imageUrl) and imageBase64 (value = $imageBase64) are either null or empty share image data.")
        }
    }

    /**
     * Load a given image and save it as a file.
     * It could be a local path or a web url or base64 encoded string.
     */
    fun saveShareImage(
        activity: Activity,
        shareImage: ShareImage,
        fileDownloadConfig: FileDownloadConfig
    ): DownloadFileResult {
        val imageUrl = shareImage.imageUrl
        val imageBase64 = shareImage.imageBase64

        return when {
            !imageUrl.isNullOrBlank() -> {
                // web image
                if (Patterns.WEB_URL.matcher(imageUrl).matches()) {
                    try {
                        val bitmap = ImageLoader.getLoader(Share.getContext())
                            .createRequestManager(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .submit()

                        // The JPEG path is keyed on the MD5 of the URL plus a timestamp, so
                        // repeated saves of one image create separate files.
                        val filePath = buildImagePath(imageUrl.toSharingId(), fileDownloadConfig)
                        // A non-Success storage result or an MD5 failure throws inside saveBitmap
                        // or toSharingId and is converted to Failed by the catch below.
                        val savedFile = saveBitmap(bitmap, fileDownloadConfig.fileStorage, filePath)

                        DownloadFileResult.Success(savedFile.path)
                    } catch (e: Exception) {
                        DownloadFileResult.Failed(e.message ?: "Something went wrong.")
                    }
                } else {
                    // It's considered a file path
                    DownloadFileResult.Success(imageUrl)
                }
            }
            !imageBase64.isNullOrBlank() -> {
                try {
                    // The MD5 is taken over the full base64 string, data URI prefix included.
                    val filePath = buildImagePath(imageBase64.toSharingId(), fileDownloadConfig)
                    val savedFile = saveBase64Image(imageBase64, fileDownloadConfig.fileStorage, filePath)

                    DownloadFileResult.Success(savedFile.path)
                } catch (e: Exception) {
                    DownloadFileResult.Failed(e.message ?: "Something went wrong.")
                }
            }
            else -> {
                DownloadFileResult.Failed("Both imageUrl (value = $imageUrl) and imageBase64 (value = $imageBase64) are either null or empty share image data.")
            }
        }
    }

    /**
     * build a file path that is used for [downloadFile].
     * The file path pattern: `fileDownloadRootFolderName/createSharingId(sharingId).extension`
     */
    fun buildFilePath(sharingId: String, fileDownloadConfig: FileDownloadConfig, extension: String): String {
        // An empty extension adds no dot, so the name ends right after the generated id.
        val dotExtension = if (extension.isEmpty()) "" else ".$extension"

        // Example: root "downloads", sharingId "abc", extension "jpg" gives
        // "downloads/abc_<millis>_acme_sharing.jpg"; the root is joined with the platform
        // separator and never checked for a trailing one.
        return fileDownloadConfig.fileDownloadRootFolderName + File.separatorChar +
                createSharingId(sharingId) + dotExtension
    }

    /**
     * build a JPEG image path that is used for [saveShareImage].
     */
    fun buildImagePath(sharingId: String, fileDownloadConfig: FileDownloadConfig): String {
        // Every saved share image gets a .jpg name, which matches the JPEG output of saveBitmap
        // but not necessarily the bytes written by saveBase64Image.
        val extension = "jpg"
        return buildFilePath(sharingId, fileDownloadConfig, extension)
    }

    /**
     * Generate the `Uri` object from the given path.
     */
    fun getFileUri(context: Context, fileProviderAuthority: String, filePath: String): Uri {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(
            context,
            fileProviderAuthority,
            File(filePath.replace("file:///", ""))
        )
    }

    /**
     *  Returns a MD5 hash number of the given string. This will be `null` on failure.
     */
    fun computeMd5(s: String): String? {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so the hash is over the UTF-8 bytes of s.
            md5.update(s.toByteArray())
            // MD5 yields 16 bytes, which toHexString renders as 32 lowercase hex characters.
            toHexString(md5.digest())
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    // Storage scope used for every read and write of this helper.
    @JvmField
    val writeType: StorageScope.EXTERNAL = StorageScope.EXTERNAL(false)

    /**
     * save a Bitmap as a JPEG image file with 80 quality at the given `imagePath`
     * of the given [FileStorage].
     */
    fun saveBitmap(
        bitmap: Bitmap,
        fileStorage: FileStorage,
        imagePath: String,
        ): File {
        fileStorage.run {
            // Delete then create guarantees the JPEG is written into a fresh empty file even when
            // the same path already exists.
            if (this.exists(imagePath, writeType)) {
                this.deleteFile(imagePath, writeType)
            }

            this.createEmptyFile(imagePath, writeType)
            val fileOutputStream = this.openOutputStream(imagePath, writeType)
            // The cast assumes openOutputStream succeeded; any other ApiResult2 makes it throw
            // ClassCastException, which the caller's try/catch turns into a failure result.
            fileOutputStream as ApiResult2.Success<OutputStream>
            // use closes the stream after compression, even when compress throws.
            fileOutputStream.result.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            }

            // Returns the File as FileStorage resolves it, whose path callers pass on as the saved
            // location.
            return this.getFile(imagePath, writeType)
        }
    }

    /**
     * decode a base64 encoded image and return a bitmap.
     * ps: this does not validate image.
     */
    fun decodeBase64Bitmap(imageBase64: String): Bitmap {
        // Everything up to and including the first comma is dropped, so
        // "data:image/png;base64,AAAA" becomes "AAAA"; with no comma, indexOf gives -1 and the
        // whole string is kept.
        val actualImageBase64 = imageBase64.substring(imageBase64.indexOf(",") + 1)
        val decodedString = Base64.decode(actualImageBase64, Base64.DEFAULT)

        // BitmapFactory returns null when the bytes are not a decodable image instead of throwing.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    /**
     * convert a base64 encoded image string to a file.
     * decode a base64 encoded image and save it as an image file to the given `imagePath`
     * of the given [FileStorage].
     */
    fun saveBase64Image(imageBase64: String, fileStorage: FileStorage, imagePath: String): File {
        // Same data URI stripping as decodeBase64Bitmap, so both accept either a bare payload or
        // one with a prefix ending in a comma.
        val actualImageBase64 = imageBase64.substring(imageBase64.indexOf(",") + 1)

        fileStorage.run {
            if (this.exists(imagePath, writeType)) {
                this.deleteFile(imagePath, writeType)
            }

            this.createEmptyFile(imagePath, writeType)
            val fileOutputStream = this.openOutputStream(imagePath, writeType)
            // As in saveBitmap, this cast throws when opening the stream did not succeed.
            fileOutputStream as ApiResult2.Success<OutputStream>

            fileOutputStream.result.use { outputStream ->
                outputStream.write(Base64.decode(actualImageBase64, Base64.DEFAULT))
            }

            return this.getFile(imagePath, writeType)
        }
    }

    /**
     * create a share file intent and launch it.
     */
    fun shareFile(activity: Activity, sharePackage: String, fileUri: Uri?, mimeType: String?): ShareResult {
        if (fileUri == null || mimeType == null) {
            return ShareResult.invalidData()
        }

        var intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            // With a package the intent goes straight to that app; an empty package leaves it open
            // and a chooser is used instead.
            if (sharePackage.isNotEmpty()) setPackage(sharePackage)
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }

        if (sharePackage.isEmpty()) {
            // The chooser wraps the original intent and has a null title.
            intent = Intent.createChooser(intent, null)
        }

        return try {
            // A missing handler, such as an uninstalled target package, raises an exception here
            // that becomes unknownError.
            activity.startActivity(intent)
            ShareResult.success()
        } catch (e: Exception) {
            ShareResult.unknownError(e.message)
        }
    }

    fun shareImage(
        activity: Activity,
        sharePackage: String,
        text: String?,
        imageUri: Uri?
        ): ShareResult {
        // Only the image Uri is required; a null text simply adds a null EXTRA_TEXT.
        if (imageUri == null) {
            return ShareResult.invalidData()
        }

        return try {
            // Unlike shareFile, the package is always set, so this never shows a chooser.
            Intent()
                    .apply {
                        type = "image/*"
                        setPackage(sharePackage)
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, text)
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                    }
                    .run {
                        activity.startActivity(this)
                        ShareResult.success()
                    }
        } catch (e: Exception) {
            ShareResult.unknownError(e.message)
        }
    }

    fun shareImageToFeed(
        activity: Activity,
        sharePackage: String,
        text: String?,
        imageUri: Uri?,
        shareFeed: Boolean,
    ): ShareResult = when {
        // Results here use raw ShareResult codes: 1 for a missing Uri, 0 after the activity starts
        // and -1 for any exception.
        imageUri == null -> ShareResult(1)
        else -> try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.setPackage(sharePackage)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            // A fresh token built from the current millisecond time goes with each call.
            intent.putExtra("token", System.currentTimeMillis().toString())
            if (shareFeed){
                // postFeed is added only when shareFeed is true; the two back-navigation extras
                // below are always added.
                intent.putExtra("postFeed", true)
            }
            intent.putExtra("autoBack2S", true)
            intent.putExtra("backToSource", true)
            activity.startActivity(intent)
            ShareResult(0)
        } catch (e: Exception) {
            ShareResult(-1)
        }
    }

    internal fun sendSms(
        activity: Activity,
        text: String,
    ) {
        // SMS intent with no recipient and the text in "sms_body"; unlike the share methods it
        // returns nothing and does not catch a missing handler.
        val sendIntent =
            Intent(
                Intent.ACTION_SENDTO
            ).apply {
                data = Uri.parse("smsto:")
                putExtra("sms_body", text)
            }
        activity.startActivity(sendIntent)
    }

    fun shareText(activity: Activity, sharePackage: String, text: String?): ShareResult {
        // Both null and "" count as invalid data before any intent is built.
        if (text.isNullOrEmpty()) {
            return ShareResult.invalidData()
        }

        return try {
            Intent()
                    .apply {
                        type = "text/*"
                        setPackage(sharePackage)
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    .run {
                        activity.startActivity(this)
                        ShareResult.success()
                    }
        } catch (e: Exception) {
            ShareResult.unknownError(e.message)
        }
    }

    fun shareTextToFeed(
        activity: Activity,
        sharePackage: String,
        text: String?,
        shareFeed: Boolean,
    ): ShareResult = when {
        // Same result codes as shareImageToFeed: 1 for null or empty text, 0 on start, -1 on any
        // exception.
        text.isNullOrEmpty() -> ShareResult(1)
        else -> try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/*"
            intent.setPackage(sharePackage)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.putExtra("token", System.currentTimeMillis().toString())
            if (shareFeed){
                intent.putExtra("postFeed", true)
            }
            intent.putExtra("autoBack2S", true)
            intent.putExtra("backToSource", true)
            activity.startActivity(intent)
            ShareResult(0)
        } catch (e: Exception) {
            ShareResult(-1)
        }
    }

    fun shareVideo(
        activity: Activity,
        sharePackage: String,
        text: String?,
        videoUri: Uri?
        ): ShareResult {
        // A null Uri is rejected; the optional text is attached alongside the video stream.
        if (videoUri == null) {
            return ShareResult.invalidData()
        }

        return try {
            Intent()
                    .apply {
                        type = "video/*"
                        setPackage(sharePackage)
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, text)
                        putExtra(Intent.EXTRA_STREAM, videoUri)
                    }.run {
                        activity.startActivity(this)
                        ShareResult.success()
                    }
        } catch (e: Exception) {
            ShareResult.unknownError(e.message)
        }
    }

    fun shareVideoToFeed(
        activity: Activity,
        sharePackage: String,
        videoUri: Uri?,
    ): ShareResult = when {
        // Unlike the other feed methods, this takes no text and no shareFeed flag, so postFeed is
        // never set and no EXTRA_TEXT is added.
        videoUri == null -> ShareResult(1)
        else -> try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            intent.setPackage(sharePackage)
            intent.putExtra(Intent.EXTRA_STREAM, videoUri)
            intent.putExtra("token", System.currentTimeMillis().toString())
            intent.putExtra("autoBack2S", true)
            intent.putExtra("backToSource", true)
            activity.startActivity(intent)
            ShareResult(0)
        } catch (e: Exception) {
            ShareResult(-1)
        }
    }

    /**
     * Returns a hex representation of the byte array.
     */
    fun toHexString(tmp: ByteArray): String {
        val hexCode = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        // Each byte becomes exactly two characters, so the output length is twice the input size.
        val length = tmp.size * 2
        val hexString = CharArray(length).also {
            var i = 0
            tmp.forEach { byte ->
                val value = byte.toInt() and 255
                // The high nibble is written first, so byte 0x0A gives "0a".
                it[i++] = hexCode[value.ushr(4) and 15]
                it[i++] = hexCode[value and 15]
            }
        }
        return String(hexString)
    }

    /**
     * Returns a unique file name built from the given sharing id and the current time.
     */
    fun createSharingId(sharingId: String): String {
        // Example: sharingId "abc" at time 1234 ms gives "abc_1234_acme_sharing"; calls in
        // different milliseconds give different names for the same id.
        return "${sharingId}_${System.currentTimeMillis()}_acme_sharing"
    }

    /**
     * Returns the MD5 hash of this string, throwing when it cannot be generated.
     */
    fun String.toSharingId(): String {
        // Declared inside the object, so it can be called on strings only within this object's
        // scope; an MD5 failure throws a plain Exception that saveShareImage catches and
        // downloadFile does not.
        return computeMd5(this) ?: throw Exception("md5 cannot be generated for $this.")
    }
}
