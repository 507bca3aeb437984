package utils

import android.view.View
import androidx.activity.ComponentActivity

object ActivityUtils {
    /**
     * The activity a view belongs to, found by unwrapping its context; null if none.
     */
    @JvmStatic
    fun findActivity(view: View): ComponentActivity? {
        return util.ActivityUtils.getActivity(view.context) as? ComponentActivity
    }
}
