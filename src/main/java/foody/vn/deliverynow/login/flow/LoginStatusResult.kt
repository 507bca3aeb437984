package foody.vn.deliverynow.login.flow

import com.google.gson.annotations.SerializedName as c_2

class LoginStatusResult(
    @c_2("error")
    val errorCode: Int? = null,
    @c_2("error_msg")
    val errorMsg: String? = null
) {


    /**
     * Only the error code is printed; errorMsg is left out.
     */
    override fun toString(): String {
        return "error[$errorCode]\n"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginStatusResult) return false

        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with null counted as 0.
     */
    override fun hashCode(): Int {
        var result = errorCode ?: 0
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }


}
