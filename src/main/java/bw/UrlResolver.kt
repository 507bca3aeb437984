/*
 * Turns a URL into a string using Android and config contexts.
 */
package bw

import android.content.Context
import app.config2.ConfigItem

interface UrlResolver {
    fun resolveUrl(
        url: String,
        androidContext: Context,
        baseContext: ConfigItem
    ): String
}
