/*
 * Gson-decoded body of the log() bridge call: a required tag plus any JSON object as data. The
 * setters are private, so outside code can only read both fields.
 */
package com.pellavio.react.modules.log

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class LogRequest {
    @SerializedName("tag")
    var tag: String? = null
        private set

    @SerializedName("data")
    var data: JsonObject? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LogRequest) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null tag or data hashes to 0 through Kotlin's nullable hashCode. This matches equals,
        // which treats two nulls as equal.
        var result = tag.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogRequest(tag=$tag, data=$data)"
    }
}
