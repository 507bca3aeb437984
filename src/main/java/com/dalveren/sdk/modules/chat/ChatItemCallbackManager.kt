/*
 * Singleton object exposing one mutable HashMap of chat item callbacks keyed by Int.
 */
package com.dalveren.sdk.modules.chat

object ChatItemCallbackManager {

    val callbacks = HashMap<Int, ChatItemCallback>()
}
