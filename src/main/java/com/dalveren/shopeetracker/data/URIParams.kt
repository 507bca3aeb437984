/*
 * Builds the content URIs for one content provider, whose authority is the package name joined
 * with a fixed provider name, with one path per kind of data, and holds integer codes for those
 * kinds. initialize must run before any URI field is read, because reading an unset lateinit field
 * throws UninitializedPropertyAccessException.
 */
package com.dalveren.shopeetracker.data

import android.net.Uri

object URIParams {

    const val EVENTS = "EVENTS"
    const val DURATION_EVENT = "DURATION_EVENT"
    const val SP_STORE = "SP"
    const val MEMORY_STORE = "MEMORY_STORE"
    const val SP_KEY_NAME = "KEY"
    const val SP_VALUE_NAME = "VALUE"
    const val RCMD_EVENT = "RCMD_EVENT"
    const val MMAP_EVENT = "MMAP_EVENT"
    const val PROVIDER_NAME = "ShopeeTrackerContentProvider"

    const val EVENTS_CODE = 1
    const val DURATION_EVENT_CODE = 2
    const val SP_CODE = 3
    const val MEMORY_CODE = 4
    const val RCMD_EVENT_CODE = 5
    const val MMAP_EVENT_CODE = 6

    /**
     * Assigned only by initialize; calling it again replaces every URI.
     */
    lateinit var mUri: Uri
    lateinit var durationUri: Uri
    lateinit var spUri: Uri
    lateinit var memoryUri: Uri
    lateinit var rcmdUri: Uri
    lateinit var mmapUri: Uri

    fun initialize(packageName: String) {
        mUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$EVENTS")
        durationUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$DURATION_EVENT")
        spUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$SP_STORE")
        memoryUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$MEMORY_STORE")
        rcmdUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$RCMD_EVENT")
        mmapUri = Uri.parse("content://$packageName.$PROVIDER_NAME/$MMAP_EVENT")
    }
}
