/*
 * Puts a user id into a percentage rollout bucket based on its last two decimal digits.
 */
package com.dalveren.android.cronet.service

object GrayscaleChecker {
    fun isInGrayscale(percentage: Int?, currentUid: Long): Boolean {
        if (percentage == null) {
            return false
        }
        // A null or non-positive percentage, or a non-positive uid, is never in; uid 1234 at 34 is
        // in because 34 <= 34.
        return if (percentage <= 0 || currentUid <= 0) {
            false
        } else {
            (currentUid % 100).toInt() <= percentage
        }
    }
}
