/*
 * Pairs a tab string with an integer iconState, and neither has a default.
 */
package com.dalveren.react.sdk.bridge.protocol

data class SwitchTabIconRequest(
        val tab: String,
        val iconState: Int)
