/*
 * Contract for copying a locale's strings into a repository, asynchronously or blocking.
 */
package com.ice.restring.repository

import java.util.Locale

interface StringLoader {

    fun loadAsync(locale: Locale, stringRepository: BoxManagerImpl)

    fun loadSync(locale: Locale, stringRepository: BoxManagerImpl)
}
