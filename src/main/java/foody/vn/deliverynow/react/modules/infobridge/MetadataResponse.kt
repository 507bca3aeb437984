/*
 * Deprecated wrapper carrying a raw Gson JsonObject in its data field.
 */
package foody.vn.deliverynow.react.modules.infobridge

import com.google.gson.JsonObject

@Deprecated("等Foody plugin下掉后可以删除掉")
data class MetadataResponse(
    val data: JsonObject
)
