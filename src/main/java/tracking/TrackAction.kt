package tracking

import com.pellavio.deliverynow.common.tracking.FAnalytics
import core.AppContextHolder

/**
 * Logs the action code as an analytics event with the user and city params.
 */
fun trackAction(code: String) {
    FAnalytics.logFirebaseEvent(AppContextHolder.getContext(), code, null)
}
