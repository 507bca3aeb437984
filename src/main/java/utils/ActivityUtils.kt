package utils

import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity

object ActivityUtils {
    /**
     * The activity a view belongs to, found by unwrapping its context; null if none.
     */
    @JvmStatic
    fun findActivity(view: View): ComponentActivity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is ComponentActivity) return context
            context = context.baseContext
        }
        return null
    }
}
