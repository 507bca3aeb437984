/*
 * Maps a region code, in any case, to the domain suffix for that region: "MY" becomes "com.my",
 * "ID" becomes "co.id", and any other code is returned lowercased, such as "sg".
 */
package com.dalveren.shopeetracker.utils

import java.util.Locale

internal object RegionUtil {
    fun getDomainWith(region: String): String {
        val lower = region.lowercase(Locale.ROOT)
        return when (lower) {
            "my", "mx", "br", "co" -> "com.$lower"
            "id", "th" -> "co.$lower"
            else -> lower
        }
    }
}
