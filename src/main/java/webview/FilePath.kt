/*
 * Resolves content and file Uris to filesystem path strings by querying content providers.
 * getFilePath picks a branch by the Uri's document authority or scheme, builds a query Uri and
 * selection, and passes them to queryDataColumn, which reads the _data column of the first row.
 * queryDisplayName gives a fallback for download documents. Query failures come back as null
 * rather than as exceptions.
 */
package webview

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Returns the DATA column of the first matching row; it yields null for a null uri, a null or
 * empty cursor, or any thrown exception, such as a missing column from getColumnIndexOrThrow.
 */
fun queryDataColumn(
    context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?
): String? = uri?.let {
    try {
        context.contentResolver.query(
            it, arrayOf(MediaStore.Files.FileColumns.DATA), selection, selectionArgs, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            } else null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads only the file's display name, not a path; getFilePath uses it as the download fallback.
 */
fun queryDisplayName(context: Context, uri: Uri): String? {
    return try {
        context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            } else null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Get a file path from a Uri. This will get the the path for Storage Access
 * Framework Documents, as well as the _data field for the MediaStore and
 * other file-based ContentProviders.
 *
 * Callers should check whether the path is local before assuming it
 * represents a local file.
 *
 * @receiver The Uri to query.
 * @param context The context.
 */
@SuppressLint("NewApi")
fun Uri.getFilePath(context: Context): String? {
    if (DocumentsContract.isDocumentUri(context, this)) {
        // ExternalStorageProvider
        if (isExternalStorageDocument(this)) {
            val docId = DocumentsContract.getDocumentId(this)
            // Document ids have the form "volume:relative path", so split[0] is the volume and
            // split[1] is the path; the id must contain a colon because split[1] is read
            // unconditionally, and text after a second colon is dropped.
            val split = docId.split(":")
            val type = split[0]
            // For example, "primary:Download/a.txt" gives the external storage directory plus
            // "/Download/a.txt", and "1234-ABCD:x.pdf" gives "/storage/1234-ABCD/x.pdf".
            return if ("primary".equals(type, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().path + "/" + split[1]
            } else {
                // non-primary volumes e.g. sd card
                "/storage/" + type + "/" + split[1]
            }
        } else if (isDownloadsDocument(this)) {
            val id = DocumentsContract.getDocumentId(this)
            // Only numeric ids get a public_downloads Uri; other ids leave contentUri null, so
            // queryDataColumn returns null and the display-name fallback runs.
            val contentUri = id.toLongOrNull()?.let {
                ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), it
                )
            }
            // The fallback assumes the file lies directly in the Download folder under its display
            // name.
            return queryDataColumn(context, contentUri, null, null)
                ?: queryDisplayName(context, this)?.let { "${Environment.getExternalStorageDirectory()}/Download/$it" }
        } else if (isMediaDocument(this)) {
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":")
            val type = split[0]
            var contentUri: Uri? = null
            // Types other than image, video or audio leave contentUri null, and the query then
            // returns null.
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }
            // The part of the id after the colon is matched against the row's _id in the chosen
            // media table.
            val selection = "_id=?"
            val selectionArgs = arrayOf(
                split[1]
            )
            return queryDataColumn(context, contentUri, selection, selectionArgs)
        }
    } else if ("content" == scheme) {
        // Content Uris outside the three document providers are queried directly for their _data
        // column.
        return queryDataColumn(context, this, null, null)
    } else if ("file" == scheme) {
        // A file Uri already carries its path.
        return path
    }
    // This is reached for other schemes and for document Uris from other authorities.
    return null
}

/**
 * @param uri The Uri to check.
 * @return Whether the Uri authority is ExternalStorageProvider.
 */
fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

/**
 * @param uri The Uri to check.
 * @return Whether the Uri authority is DownloadsProvider.
 */
fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

/**
 * @param uri The Uri to check.
 * @return Whether the Uri authority is MediaProvider.
 */
fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}
