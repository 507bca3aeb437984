/*
 * Static logging entry points that Java can call through @JvmStatic; each method passes its tag
 * and message lambda unchanged to one LogManager method, leaving it to LogManager when to build
 * the message.
 */
package com.pellavio.utils

import com.dalveren.android.log.impl.LogManager

class BoxManager {
    companion object {
        @JvmStatic
        fun verbose(tag: String, messageProvider: () -> String) {
            LogManager.debug(tag, messageProvider)
        }

        @JvmStatic
        fun debug(tag: String, messageProvider: () -> String)  {
            LogManager.info(tag, messageProvider)
        }

        @JvmStatic
        fun warn(tag: String, messageProvider: () -> String) {
            LogManager.warn(tag, messageProvider)
        }

        @JvmStatic
        fun info(tag: String, messageProvider: () -> String) {
            LogManager.error(tag, messageProvider)
        }
    }

}
