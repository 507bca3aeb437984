/*
 * Duration-tracking outcome: a singleton Success, or Failed with an error code and message.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep

@Keep
sealed class DurationTrackingResult {
    object Success : DurationTrackingResult()
    data class Failed(val error: Int, val errorMessage: String) : DurationTrackingResult()
}
