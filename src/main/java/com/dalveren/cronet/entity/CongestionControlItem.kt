/*
 * Pairs a host name with a congestion-control type name and checks both. verify() passes only when
 * the host matches a dotted domain pattern and ccType exactly equals one of the seven companion
 * constants.
 */
package com.dalveren.cronet.entity

import android.text.TextUtils
import java.util.regex.Pattern

class CongestionControlItem(
    val host: String,
    val ccType: String
) {
    private fun validHost(host: String): Boolean {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            val pattern = Pattern.compile("^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}$")
            val matcher = pattern.matcher(host)
            return matcher.find()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun verify(): Boolean {
        return validHost(host)
                && (ccType == kCubicBytes
                || ccType == kRenoBytes
                || ccType == kBBR
                || ccType == kPCC
                || ccType == kGoogCC
                || ccType == kBBRv2
                || ccType == kS3C)
    }

    companion object {
        const val kCubicBytes = "kCubicBytes"
        const val kRenoBytes = "kRenoBytes"
        const val kBBR = "kBBR"
        const val kPCC = "kPCC"
        const val kGoogCC = "kGoogCC"
        const val kBBRv2 = "kBBRv2"
        const val kS3C = "kS3C"
    }
}
