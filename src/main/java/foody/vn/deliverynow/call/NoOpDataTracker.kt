/*
 * Satisfies the call library's IDataTracker by ignoring every report call, so no analytics are
 * sent.
 */
package foody.vn.deliverynow.call

import com.google.gson.JsonObject
import com.dalveren.inappcall.IDataTracker

class NoOpDataTracker : IDataTracker {
    override fun report(
        pageType: String?,
        pageSection: String?,
        operation: String?,
        target: String?,
        parameters: JsonObject?,
    ) {
        // 不上报任何埋点
    }
}
