/*
 * Serializable holder of four mutable URL strings that start empty, with a fixed serialVersionUID.
 */
package com.pellavio.common.model

import java.io.Serializable

class Splash : Serializable {
    companion object {
        private const val serialVersionUID = 45786642441310234L
    }

    var foregroundUrl = ""
    var backgroundUrl = ""
    var footerUrl = ""
    var actionUrl = ""
}
