package apputils

import android.content.Context

/**
 * The app's label as the launcher shows it.
 */
fun getAppName(context: Context): String =
    context.applicationInfo.loadLabel(context.packageManager).toString()
