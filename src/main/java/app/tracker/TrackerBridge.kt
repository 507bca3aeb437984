/*
 * Passes tracking data to the registry's tracker and drops it if either is null.
 */
package app.tracker

import sdkholder.DialogManager2
import tracking.TrackerSink

class TrackerBridge : TrackerSink {
    override fun track(data: String) {
        DialogManager2.getRegistry()?.tracker?.report(data)
    }
}
