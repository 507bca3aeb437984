/*
 * Carries the outcome of one upload with defaulted fields, plus an error that can be set after
 * construction.
 */
package app.upload3

import com.dalveren.gfs.uploader.error.GFSUploadException

class UploadResult(
    val code: Int = 0,
    val path: String = "",
    val fileMD5: String = "",
    val url: String = "",
    val fileName: String = "",
    val networkEnable: Boolean = true,
) {
    var error: GFSUploadException? = null

    fun getDisplayName(): String {
        // Falls back to the MD5 when fileName is blank, so a name of only spaces yields fileMD5.
        return if (fileName.isBlank()) {
            fileMD5
        } else {
            fileName
        }
    }
}
