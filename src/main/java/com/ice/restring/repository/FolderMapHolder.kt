/*
 * Holds each language's string map in memory and passes found strings through StringTransformer.
 */
package com.ice.restring.repository

import text.StringTransformer

class FolderMapHolder : BoxManagerImpl {

    val stringsByLanguage: MutableMap<String, Map<String, String>> = mutableMapOf()

    override fun getString(language: String, key: String): String? {
        // Returns null if the language or key is missing.
        return stringsByLanguage[language]?.get(key)?.let { StringTransformer.transform(it) }
    }

    override fun getLanguages(): Set<String> {
        return stringsByLanguage.keys
    }

    override fun saveStrings(language: String, newStrings: Map<String, String>) {
        // Replaces any earlier map for the language rather than merging.
        stringsByLanguage[language] = newStrings
    }
}
