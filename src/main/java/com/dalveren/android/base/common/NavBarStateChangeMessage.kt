/*
 * Lazy log message lambda holding the navigation bar visibility it reports.
 */
package com.dalveren.android.base.common

private class NavBarStateChangeMessage(private val show: Boolean) : () -> String {

    override fun invoke(): String {
        return "notifyNavBarStateChange: show = $show"
    }
}
