/*
 * Gson-mapped request with one optional noLocationServiceHint flag, compared by value over it.
 */
package app.location

import com.google.gson.annotations.SerializedName

class GetLocationRequest {
    @SerializedName("noLocationServiceHint")
    var noLocationServiceHint: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetLocationRequest) return false

        // Null, true and false are three distinct states, and a null hint equals only another
        // null.
        if (noLocationServiceHint != other.noLocationServiceHint) return false

        return true
    }

    override fun hashCode(): Int {
        // A null hint hashes to 0, the same as no field at all.
        return noLocationServiceHint?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetLocationRequest(noLocationServiceHint=$noLocationServiceHint)"
    }
}
