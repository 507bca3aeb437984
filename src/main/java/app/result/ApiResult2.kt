/*
 * Gson result envelope with error, data and errorMessage fields. The constructor is private, so
 * other code builds one only through create, which sets error to 0 and leaves the message empty.
 */
package app.result

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

class ApiResult2<T : BaseResponse2> private constructor(
    @SerializedName("error") // Error code
    private val error: Int,
    @SerializedName("data") // Response data
    private val data: BaseResponse2,
    @SerializedName("errorMessage") // Error message
    private val errorMessage: String
): BaseResponse2() {

    companion object Factory {
        /**
         * One shared anonymous BaseResponse2 with no fields of its own.
         */
        @JvmField
        val EMPTY: BaseResponse2 = object : BaseResponse2() {}

        fun create(data: BaseResponse2): ApiResult2<BaseResponse2> {
            return ApiResult2(0, data, "")
        }
    }
}
