package app.datastore2

import qm.c_2

/**
 * Both fields are private, so outside code sees them only through generated members.
 */
data class DataStoreLoadResponse(
        @c_2("status") private val status: Int,
        @c_2("data") private val data: String?
)
