/*
 * Plain data holder for one contact entry, in which only userId may be null.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

data class ContactItem(
    val contactId: String,
    val name: String,
    val account: String,
    val type: Int,
    val userStatus: Int,
    val userId: String?
)
