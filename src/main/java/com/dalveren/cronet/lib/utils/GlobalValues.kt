/*
 * Holds one mutable process-wide integer, INIT_ADVNACED, starting at 0.
 */
package com.dalveren.cronet.lib.utils

object GlobalValues {
    var INIT_ADVNACED = 0
}
