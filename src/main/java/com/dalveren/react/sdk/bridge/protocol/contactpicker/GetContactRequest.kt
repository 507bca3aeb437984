/*
 * Request with two integer fields, type and userStatus, which does not extend JsonBean.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

data class GetContactRequest(
    val type: Int,
    val userStatus: Int
)
