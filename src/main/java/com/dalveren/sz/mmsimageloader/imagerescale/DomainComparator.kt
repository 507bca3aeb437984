/*
 * Decides whether a URL's host is in a fixed host list or fully matches one of the wildcard
 * patterns; parse or regex errors give false.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import android.net.Uri

class DomainComparator(private val exactlyEqual: List<String>, private val pattern: List<String>? = null) {

	val exactlyEqualSet: Set<String> by lazy { HashSet<String>(exactlyEqual) }

	fun isTrustedUrl(imageUrl: String): Boolean {
		return try {
			val urlHost = Uri.parse(imageUrl).host ?: ""
			if (exactlyEqualSet.contains(urlHost)) {
				true
			} else {
				pattern?.forEach { pattern ->
					val regexPattern = pattern.replace("*", ".*")
					val regex = Regex(regexPattern)
					if (regex.matches(urlHost)) {
						return true
					}
				}
				false
			}
		} catch (e: Exception) {
			false
		}
	}
}
