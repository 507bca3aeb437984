/*
 * Carries a get result to JavaScript; success fills only data, leaving error at 0 and errorMessage
 * empty.
 */
package foody.vn.deliverynow.react.modules.encryptedasyncstorage

import com.google.gson.annotations.SerializedName

data class GetDataResponse(
  @SerializedName("error")
  val error: Int = 0,

  @SerializedName("data")
  val data: String = "",

  @SerializedName("errorMessage")
  val errorMessage: String? = ""
) {
  companion object {
    fun success(value: String): GetDataResponse = GetDataResponse(data = value)
  }
}
