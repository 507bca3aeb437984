/*
 * Outcome of fetchRCMDEvent: Success carries a JSONArray of results, Failed an integer error code
 * and message.
 */
package foody.vn.deliverynow.react.modules.tracking.proto

import androidx.annotation.Keep
import org.json.JSONArray

@Keep
sealed class FetchRCMDTrackingResult {
    data class Success(val result: JSONArray) : FetchRCMDTrackingResult()
    data class Failed(val error: Int, val errorMessage: String) : FetchRCMDTrackingResult()
}
