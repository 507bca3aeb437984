/*
 * Contract for storing each language's strings and reading one back by key.
 */
package com.ice.restring.repository

interface BoxManagerImpl {
    fun getLanguages(): Set<String>

    fun saveStrings(language: String, newStrings: Map<String, String>)

    fun getString(language: String, key: String): String?
}
