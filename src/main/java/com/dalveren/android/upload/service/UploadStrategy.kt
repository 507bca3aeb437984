package com.dalveren.android.upload.service

/**
 * An enumeration of common upload strategies
 */

enum class UploadStrategy {
    /** Upload with TCP first, then fallback to HTTP if failed.  */
    TCP_THEN_HTTP_RETRY,

    /** Upload with TCP only.  */
    TCP_ONLY,

    /** Upload with HTTP first, then fallback to TCP if failed. */
    HTTP_THEN_TCP_RETRY,

    /** Upload with HTTP only.  */
    HTTP_ONLY

}
