/*
 * Receives the name of the activity that caused each foreground or background transition.
 */
package com.dalveren.luban.common.foreground

interface ForegroundListener {
    fun onForeground(activityName: String)
    fun onBackground(activityName: String)
}
