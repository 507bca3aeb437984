/*
 * Runs a system file chooser for a set of accepted types and hands the picked files back to a
 * FilePickerListener as file URIs with sizes. pickFiles turns the accepted list into chooser types
 * plus a MIME filter and an extension filter, stores the listener, and launches the chooser with
 * request code 139. onActivityResult gathers the returned URIs and passes them to copyFilesToCache
 * through BackgroundRunner. copyFilesToCache keeps each file whose MIME type or extension passes a
 * filter, reporting a readable local path in place and otherwise copying the content into
 * cacheDirectory. The fields carry state between these calls, so pickFiles must run before its
 * result arrives.
 */
package app.filechooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.MimeTypeFilter
import app.filepicker.FileData
import app.filepicker.FilePickerListener
import filepicker.react.FilePickerProvider
import livechat.webpage.BackgroundRunner
import java.io.File
import webview.getFilePath

internal class FilePickerController(
    private val cacheDirectory: File
) : FilePickerProvider {

    private companion object {
        @Deprecated("")
        val EXTENSION_MIME_OVERRIDES = mapOf("xlsm" to "*/*")
    }

    /**
     * Listener of the pick in progress; each pickFiles call replaces it, and onActivityResult
     * reports to whichever listener is stored when the result arrives.
     */
    private var callback: FilePickerListener? = null
    private var acceptTypes: Array<String> = emptyArray()
    /**
     * mimeTypes and extensions are the filters copyFilesToCache applies after the pick: a file is
     * kept when its MIME type matches mimeTypes or its extension is in extensions.
     */
    private var mimeTypes: Array<String> = emptyArray()
    private var extensions: Array<String> = emptyArray()

    override fun pickFiles(
        activity: Activity,
        acceptedFileTypes: List<String>,
        multiple: Boolean,
        callback: FilePickerListener,
    ) {
        // Every branch of buildAcceptTypes leaves acceptTypes with at least one entry, so
        // acceptTypes[0] below always exists.
        buildAcceptTypes(acceptedFileTypes)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        if (acceptTypes.size > 1) {
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
        } else if (acceptTypes.size > 1) {
            intent.type = "*/*"
        } else {
            intent.type = acceptTypes[0]
        }
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        this.callback = callback
        try {
            // 139 is the request code matched in onActivityResult
            activity.startActivityForResult(Intent.createChooser(intent, ""), 139)
        } catch (e: Exception) {
            // Code 4 marks a launch or result-handling failure; the other codes used are 1 for
            // cancel, 2 when nothing is kept and 3 for open or copy failures.
            callback.onError(4, "Failed to start file picker")
        }
    }

    /**
     * Reads the display name from the first row of the URI's metadata; a null cursor, an empty
     * cursor or any exception yields null so the caller falls back to another name.
     */
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.getString(nameIndex)
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Entries containing a slash are MIME types and the rest are extensions with leading dots
     * trimmed, each also resolved the other way through MimeTypeMap; sets collapse duplicates and
     * drop order.
     */
    private fun buildAcceptTypes(acceptTypes: List<String>) {
        if (acceptTypes.isEmpty()) {
            this.acceptTypes = arrayOf("*/*")
            this.mimeTypes = arrayOf("*/*")
            this.extensions = arrayOf()
            return
        }

        val resolvedMimeTypes = hashSetOf<String>()
        val resolvedExtensions = hashSetOf<String>()
        val mappedTypes = hashSetOf<String>()
        val mimeMap = MimeTypeMap.getSingleton()

        // A wildcard or empty type accepts every file
        for (acceptedType in acceptTypes) {
            // This discards entries already processed and leaves extensions empty, so mimeTypes
            // alone decides the filter.
            if (acceptedType == "*/*" || acceptedType.isEmpty()) {
                this.acceptTypes = arrayOf("*/*")
                this.mimeTypes = arrayOf("*/*")
                this.extensions = arrayOf()
                return
            }

            if (acceptedType.contains('/')) {
                resolvedMimeTypes.add(acceptedType)
                // The derived extension lets a file whose provider reports no MIME type still
                // match by name.
                mimeMap.getExtensionFromMimeType(acceptedType)?.let { resolvedExtensions.add(it) }
                continue
            }

            val normalizedExtension = acceptedType.trimStart('.')
            val mappedMimeType = mimeMap.getMimeTypeFromExtension(normalizedExtension)

            if (mappedMimeType != null) {
                resolvedMimeTypes.add(mappedMimeType)
            } else {
                mappedTypes.add(EXTENSION_MIME_OVERRIDES[normalizedExtension] ?: "*/*")
            }
            resolvedExtensions.add(normalizedExtension)
        }

        mappedTypes.addAll(resolvedMimeTypes)

        this.acceptTypes = mappedTypes.toTypedArray()
        this.mimeTypes = resolvedMimeTypes.toTypedArray()
        this.extensions = resolvedExtensions.toTypedArray()
    }

    private fun copyFilesToCache(
        context: Context,
        uris: List<Uri>,
        callback: FilePickerListener,
    ) {
        val successful = mutableListOf<FileData>()
        for (uri in uris) {
            val rawMimeType = context.contentResolver.getType(uri)
            // matches returns the first matching filter or null, and null when the provider gives
            // no type, leaving only the extension check to keep the file.
            val matchedMimeType = MimeTypeFilter.matches(rawMimeType, mimeTypes)
            val isMimeTypeAllowed = matchedMimeType != null

            try {
                val nioPath = uri.getFilePath(context)
                if (nioPath != null) {
                    val sourceFile = java.io.File(nioPath)
                    val isAccessible = try { sourceFile.canRead() } catch (_: Exception) { false }
                    if (sourceFile.isFile && isAccessible) {
                        val fileExtension = sourceFile.extension
                        // A file failing both filters is skipped without any error; it surfaces
                        // only as error 2 if nothing at all is kept.
                        if (!isMimeTypeAllowed && !extensions.contains(fileExtension)) {
                            continue
                        }
                        val fileSize = sourceFile.length()
                        successful.add(
                            FileData(uri = Uri.fromFile(sourceFile).toString(), size = fileSize),
                        )
                        continue
                    }
                }
            } catch (_: Exception) {
                // Fall through to stream copy
            }

            // A missing, unreadable or non-regular path, or any exception above, lands here to
            // copy through the content resolver.
            try {
                // Without a display name or path segment, the time in milliseconds has no dot, so
                // its extension is empty.
                val displayName = queryDisplayName(context, uri)
                    ?: uri.lastPathSegment
                    ?: System.currentTimeMillis().toString()

                val fileExtension = displayName.substringAfterLast('.', "")
                if (!isMimeTypeAllowed && !extensions.contains(fileExtension)) {
                    continue
                }

                // Reserved characters become hyphens, so "a/b:c.pdf" is stored as "a-b-c.pdf"; a
                // later pick with the same name overwrites that cache file.
                val sanitized = displayName.replace(Regex("[\\\\/:*?\"<>|]"), "-")

                val inputStream = context.contentResolver.openInputStream(uri)
                    ?: run {
                        // Returning ends the whole call: files kept so far are not delivered and
                        // later URIs are not processed; the copy failure below does the same.
                        callback.onError(3, "Could not open file: $uri")
                        return
                    }

                val cachedFile = java.io.File(cacheDirectory, sanitized)
                val outputStream = java.io.FileOutputStream(cachedFile)
                try {
                    inputStream.copyTo(outputStream)
                    successful.add(
                        FileData(uri = Uri.fromFile(cachedFile).toString(), size = cachedFile.length()),
                    )
                } catch (copyError: Exception) {
                    callback.onError(3, "Failed to copy file: $uri: ${copyError.message ?: ""}")
                    return
                } finally {
                    inputStream.close()
                    outputStream.close()
                }
            } catch (e: Exception) {
                // Other failures report error 3 but continue with the next URI, so onFilesSelected
                // or error 2 can still follow.
                callback.onError(3, "Failed to copy file: $uri: ${e.message ?: ""}")
            }
        }

        if (successful.isEmpty()) {
            callback.onError(2, "Invalid file type selected")
        } else {
            callback.onFilesSelected(successful)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (activity == null) return
        if (requestCode != 139) {
            return
        }

        if (resultCode != Activity.RESULT_OK || data == null) {
            callback?.onError(1, "Cancelled by user")
            return
        }

        try {
            val uris = mutableListOf<Uri>()
            // A single pick arrives in data.data; multiple picks arrive in clipData, whose items
            // without a URI are dropped.
            val singleUri = data.data
            if (singleUri != null) {
                uris.add(singleUri)
            } else {
                val clipData = data.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        if (uri != null) {
                            uris.add(uri)
                        }
                    }
                }
            }
            if (uris.isEmpty()) {
                callback?.onError(1, "Cancelled by user")
                return
            }
            // Reading the listener once keeps the background copy reporting to it even if a later
            // pickFiles replaces the field; with no listener the result is dropped.
            val cb = callback
            if (cb != null) {
                BackgroundRunner.execute(Runnable {
                    val appContext = activity.applicationContext
                    copyFilesToCache(appContext, uris, cb)
                })
            }
        } catch (e: Exception) {
            callback?.onError(4, "Error while getting result: ${e.message ?: ""}")
        }
    }
}
