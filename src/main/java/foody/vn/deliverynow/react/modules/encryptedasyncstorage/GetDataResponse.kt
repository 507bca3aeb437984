package foody.vn.deliverynow.react.modules.encryptedasyncstorage

import com.google.gson.annotations.SerializedName as c_2

data class GetDataResponse(
  @c_2("error")
  val error: Int = 0,

  @c_2("data")
  val data: String = "",

  @c_2("errorMessage")
  val errorMessage: String? = ""
) {
  companion object {
    fun success(value: String): GetDataResponse = GetDataResponse(data = value)
  }
}
