/*
 * Two call roles, each paired with a lowercase string form in stringValue.
 */
package com.dalveren.inappcall.model

enum class CallType(val stringValue: String) {
    Caller("caller"),
    Receiver("receiver")
}
