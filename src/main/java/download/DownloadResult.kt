package download

import com.dalveren.android.download.impl.DownloadTask

// Model object for download results.
class DownloadResult(val task: DownloadTask, val code: Int, val msg: String, val averageSpeed: String)
