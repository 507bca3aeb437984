/*
 * Gson model wrapping one nullable string under JSON key "value".
 */
package model

import com.google.gson.annotations.SerializedName

data class ClipBoard(
  @SerializedName("value")
  val value: String? = ""
) {
  override fun toString(): String {
    return "ClipBoard(value=$value)"
  }
}
