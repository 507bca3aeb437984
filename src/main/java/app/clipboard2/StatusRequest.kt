/*
 * Gson request body holding one integer, serialized under the key status.
 */
package app.clipboard2

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

class StatusRequest(@SerializedName("status") private val status: Int) : BaseResponse2()
