package com.dalveren.shopeetracker.duration.model

/** Whether the page's duration is uploaded when it ends. */
interface DurationUploadInterface {
    val shouldReport: Boolean
}
