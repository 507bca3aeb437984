/*
 * Receives an event as either an EventDataSource or a raw map.
 */
package app.tracking5

import com.dalveren.shopeetracker.model.EventDataSource

interface EventHandler {
    fun handleSource(source: EventDataSource)
    fun handleBody(body: Map<String, Any>)

}
