/*
 * States a download task reports; the noop task reports UNKNOWN.
 */
package com.dalveren.android.download.service.data

enum class DownloadStatus {
    PENDING,
    RUNNING,
    COMPLETED,
    IDLE,
    UNKNOWN
}
