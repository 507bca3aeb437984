/*
 * Carries one string field, uri, with no default or validation.
 */
package com.dalveren.react.sdk.bridge.protocol

data class PrintBitmapReq(val uri: String)
