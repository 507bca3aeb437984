package app.permission2

import com.google.gson.annotations.SerializedName

/**
 * Answer about one special permission: 0 granted, 1 not granted, 2 no such permission.
 */
class StatusResponse2(@SerializedName("status") val status: Int)
