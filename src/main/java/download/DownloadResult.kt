package download

import task.DownloadTask

// Model object for download results.
class DownloadResult(val task: DownloadTask, val code: Int, val msg: String, val averageSpeed: String)
