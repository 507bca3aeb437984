/*
 * Holds an error code and message that Gson maps from the JSON keys "error" and "error_msg". Both
 * fields are nullable and default to null, and equality and hashing use both of them.
 */
package foody.vn.deliverynow.login.flow

import com.google.gson.annotations.SerializedName

class LoginStatusResult(
    @SerializedName("error")
    val code: Int? = null,
    @SerializedName("error_msg")
    val message: String? = null
) {


    /**
     * Only the error code is printed; message is left out.
     */
    override fun toString(): String {
        return "error[$code]\n"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginStatusResult) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code hashes as 0, so a null code and code 0 with the same message get the same
        // hash, yet equals still tells them apart.
        var result = code ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }


}
