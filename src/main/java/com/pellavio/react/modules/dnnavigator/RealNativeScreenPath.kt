/*
 * Native screens whose route is "/n/" plus the name, e.g. "/n/BIZ_CHAT".
 */
package com.pellavio.react.modules.dnnavigator

enum class RealNativeScreenPath(val rnScreenName: String) {
    CHAT_PAGE("BIZ_CHAT");
    val value: String
        get() = "/n/$rnScreenName"
}
