/*
 * Carries one request ID; equality and hash code depend on it alone, so requests with the same ID
 * compare equal.
 */
package com.dalveren.foody.driver.im.business.conditiontask

class IMServiceSendChatReq(
    val requestID: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match; a null other also fails here.
        if (javaClass != other?.javaClass) return false

        other as IMServiceSendChatReq

        if (requestID != other.requestID) return false

        return true
    }

    override fun hashCode(): Int {
        return requestID.hashCode()
    }

    override fun toString(): String {
        return "IMServiceSendChatReq(requestID=$requestID)"
    }
}
