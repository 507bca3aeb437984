/*
 * Maps an event type to its upload URL by string replacement on the tracking URL.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

object URLConvert {

    // Rewrites the tracking URL for the given event type
    fun handler(url: String, type: Int): String {
        // replace swaps every occurrence. For example, type 10 turns "ubt." into "ubta." and
        // "/event_batch" into "/tss/install/event_batch".
        return when (type) {
            4 -> {
                url.replace("ubt.", "dp.")
            }
            3 -> {
                url.replace("ubt.", "apm.")
            }
            7 -> {
                url.replace("ubt.", "ubta.")
            }
            9 -> {
                url.replace("/event_batch", "/tss/install/event_batch")
            }
            8 -> {
                url.replace("/event_batch", "/tss/affiliate/event_batch")
            }
            10 -> {
                url.replace("/event_batch", "/tss/install/event_batch").replace("ubt.", "ubta.")
            }
            11 -> {
                url.replace("/event_batch", "/sac/event_batch").replace("ubt.", "ubta.")
            }
            else -> {
                // Any other type, such as 6, keeps the URL, as does a URL lacking the searched
                // text.
                url
            }
        }
    }
}
