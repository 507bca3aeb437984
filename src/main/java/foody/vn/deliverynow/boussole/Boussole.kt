/*
 * Reports error events to APM tracking without blocking the caller. error writes a debug log, then
 * launches a background coroutine that builds a JSON payload and passes it, with a fixed numeric
 * id and the name "Boussole", to TrackerUtils.trackApm. errorWithCode only maps its arguments onto
 * error.
 */
package foody.vn.deliverynow.boussole

import com.pellavio.base.tracker.TrackerUtils
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Boussole {

    fun error(
        code: Int,
        msg: String = "",
        exception: String = "",
        operation: String? = null,
        action: String? = null,
        extra: JsonObject? = null
    ) {
        LogManager.debug("Boussole") {
            "Boussole.error: code=$code msg=$msg exception=$exception operation=$operation action=$action extra=$extra"
        }
        // GlobalScope is tied to no lifecycle, so sending goes on after the caller returns.
        GlobalScope.launch(AppDispatchers.background()) {
            val props = buildPayload(code, msg, exception, operation, action)
            TrackerUtils.trackApm(601, "Boussole", props, extra)
        }
    }

    private fun buildPayload(
        code: Int,
        msg: String,
        exception: String,
        operation: String?,
        action: String?,
    ): JsonObject {
        return JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            addProperty("exception", exception)
            // Nulls become empty strings, so every payload carries all five keys.
            addProperty("operation", operation ?: "")
            addProperty("action", action ?: "")
        }
    }

    fun errorWithCode(
        code: BoussoleCode,
        msg: String = "",
        exception: String = "",
        operation: String? = null,
        action: String? = null,
        extra: JsonObject? = null,
        type: String? = null,
        prefix: String? = null
    ) {
        // An explicit operation or action wins; otherwise prefix and type fill in, so operation =
        // null with prefix = "x" sends "x".
        error(code.value, msg, exception, operation ?: prefix, action ?: type, extra)
    }
}
