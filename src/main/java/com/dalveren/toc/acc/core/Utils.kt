package com.dalveren.toc.acc.core

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * Creates a new context with the desired locale.
 */
internal fun Context.createLocalizedContext(locale: Locale): Context {
    // Modifies a copy of the configuration returned by resources before deriving the new
    // context.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    // LocaleList exists only from API 24; older versions rely on setLocale alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.setLocales(LocaleList(locale))
    }
    return createConfigurationContext(configuration)
}

/**
 * Parses a supported locale code into a [Locale].
 *
 * @param defaultValue If this code is not supported, fallback to this.
 */
internal fun String.toLocale(defaultValue: Locale = Locale("en", "SG")): Locale {
    // Codes are matched exactly and case-sensitively, so "VI" falls back to defaultValue; "id"
    // maps to the legacy "in" language code.
    return when (this) {
        "vi" -> Locale("vi", "VN")
        "id" -> Locale("in", "ID")
        "th" -> Locale("th", "TH")
        "my" -> Locale("my", "MM")
        "ph" -> Locale("ph", "PH")
        "sg" -> Locale("en", "SG")
        "en" -> Locale("en", "SG")
        "fa" -> Locale("fa", "IR")
        "ms" -> Locale("en", "MY")
        "zh-Hans" -> Locale.SIMPLIFIED_CHINESE
        "zh_HK" -> Locale("zh", "HK")
        "pt-BR" -> Locale("pt", "BR")
        "ms-my" -> Locale("ms", "MY")
        "zh-Hant" -> Locale.TRADITIONAL_CHINESE
        "es-CO" -> Locale("es", "CO")
        "es-CL" -> Locale("es", "CL")
        "es-MX" -> Locale("es", "MX")
        else -> defaultValue
    }
}

/**
 * Any exception thrown by block becomes null, so a null result can mean either failure or a null
 * value.
 */
inline fun <T> tryOrNull(block: () -> T): T? = runCatching { block() }.getOrNull()

/**
 * Blank strings, including whitespace-only ones, become null.
 */
internal fun String?.takeIfNotBlank() = if (this.isNullOrBlank()) null else this
