/*
 * Lists remote configuration flags, each bound to its dotted configuration key.
 */
package com.pellavio.deliverynow.common.models

enum class RemoteConfig(val key: String) {
    FacebookSDKEnable("nowapp.android.facebook_sdk.is_enable"),
    GoogleSDKEnable("nowapp.android.google_sdk.is_enable")
}
