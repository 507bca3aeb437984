/*
 * Each call builds one string from the app name and then the activity's bundle name, module name
 * and props string, in that order. Every part is followed by one space, and a null part is written
 * as "null".
 */
package com.pellavio.react.ui

internal class AppNameFunction(
    private val appName: String?,
    private val activity: ReactAppCompatActivity,
) : Function0<String> {

    override fun invoke(): String = buildString {
        append(appName)
        append(" ")
        append(activity.param.bundleName)
        append(" ")
        append(activity.param.moduleName)
        append(" ")
        append(activity.param.propsString)
        append(" ")
    }
}
