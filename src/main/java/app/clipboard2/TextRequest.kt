/*
 * Gson request body holding one string, serialized under the key text.
 */
package app.clipboard2

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

class TextRequest(@SerializedName("text") private val text: String) : BaseResponse2()
