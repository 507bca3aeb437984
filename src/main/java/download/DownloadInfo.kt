/*
 * Holds one download's URL, file and status; both byte counts start at -1.
 */
package download

import java.io.File

class DownloadInfo {
    var url: String? = null
    var file: File? = null
    var status = 0
    var downloadedBytes: Long = -1
    var totalBytes: Long = -1
}
