/*
 * Declares a reporter for tracking events, page-end durations, raw Bundles and device tokens;
 * EventReporterImpl implements it.
 */
package app.tracking

import android.os.Bundle
import com.dalveren.shopeetracker.duration.model.PageEndModel
import com.dalveren.shopeetracker.model.EventDataSource

interface EventReporter2 {

    fun track(source: EventDataSource)

    fun trackPageEnd(model: PageEndModel)

    fun logBundle(bundle: Bundle)

    fun reportDeviceToken(token: String)
}
