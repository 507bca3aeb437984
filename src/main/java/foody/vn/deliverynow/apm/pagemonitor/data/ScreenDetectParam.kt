/*
 * Input to a screen check: a weakly held activity and a ratio threshold.
 */
package foody.vn.deliverynow.apm.pagemonitor.data

import android.app.Activity
import java.lang.ref.WeakReference

data class ScreenDetectParam(val activityRef: WeakReference<Activity>, val mainColorRateThreshold: Double)
