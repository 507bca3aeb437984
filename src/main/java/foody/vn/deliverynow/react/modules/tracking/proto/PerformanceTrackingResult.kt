/*
 * Performance-tracking outcome: a singleton Success, or Failed with an integer error code and
 * message.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep

@Keep
sealed class PerformanceTrackingResult {
    object Success : PerformanceTrackingResult()
    data class Failed(val error: Int, val errorMessage: String) : PerformanceTrackingResult()
}
