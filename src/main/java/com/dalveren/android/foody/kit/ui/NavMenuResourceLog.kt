/*
 * Message supplier that reports a boolean read from a resource.
 */
package com.dalveren.android.foody.kit.ui

internal class NavMenuResourceLog(
    private val value: Boolean
) : () -> String {
    override fun invoke() = "isNavMenuExist() >>> get navi config from resource:$value"
}
