package app.download.model

import qm.c_2

/**
 * Field names come from the c_2 annotation values, not from the Kotlin property names. Both fields
 * stay null when missing from the input.
 */
class FileDownloadInfo {
    @c_2("url")
     val url : String ?= null

    @c_2("fileName")
     val fileName : String ?= null
}
