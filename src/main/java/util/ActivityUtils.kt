package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Resolves the activity behind a context, unwrapping context wrappers. */
object ActivityUtils {
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
