/*
 * Business error holding the server's nullable code and message, as a ParseException subtype.
 */
package com.dalveren.foody.common.network

class BizException(val code: Int?, override val message: String?) : ParseException() {
    override fun toString(): String {
        return "BizException(code=$code, message=$message)"
    }
}
