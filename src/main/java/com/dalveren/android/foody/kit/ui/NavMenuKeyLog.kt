/*
 * Message supplier that builds, only when invoked, a log line reporting the menu-key and back-key
 * flags it was given.
 */
package com.dalveren.android.foody.kit.ui

internal class NavMenuKeyLog(
    private val hasMenuKey: Boolean,
    private val hasBackKey: Boolean
) : () -> String {
    override fun invoke() =
        "isNavMenuExist() >>> get navi config from ViewConfiguration[$hasMenuKey] and KeyCharacterMap[$hasBackKey]"
}
