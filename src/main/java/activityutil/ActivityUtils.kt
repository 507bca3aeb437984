package activityutil

import android.app.Activity
import androidx.activity.ComponentActivity

object ActivityUtils {
    /**
     * The activity as a ComponentActivity, or null when it is not one.
     */
    @JvmStatic
    fun toComponentActivity(activity: Activity): ComponentActivity? {
        return activity as? ComponentActivity
    }
}
