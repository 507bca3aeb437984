/*
 * Keeps the application-wide Context derived from whichever Context is passed in.
 */
package app.context2

import android.content.Context

class AppContextHolder constructor(context: Context) {
    val appContext: Context = context.applicationContext
}
