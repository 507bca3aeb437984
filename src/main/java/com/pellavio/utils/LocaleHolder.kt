/*
 * Holds the process-wide locale, seeded from FoodySettings' default language and returned through
 * a().
 */
package com.pellavio.utils

import java.util.Locale

object LocaleHolder : com.ice.restring.repository.b_2 {
    override fun a(): Locale = locale

    private var locale: Locale = Locale(FoodySettings.getDefaultInstance().defaultLanguage)

    fun setLocale(locale: Locale) {
        this.locale = locale
    }
}
