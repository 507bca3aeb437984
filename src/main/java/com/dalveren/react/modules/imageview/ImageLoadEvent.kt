package com.dalveren.react.modules.imageview

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/**
 * Image load event sent to JS by type (1 error, 2 load, 3 load end, 4 load start), with the error
 * message or the loaded source and its size.
 */
class ImageLoadEvent private constructor(
    viewId: Int,
    private val eventType: Int,
    private val error: Boolean,
    private val errorMessage: String?,
    private val sourceUri: String?,
    private val width: Int,
    private val height: Int
) : Event<ImageLoadEvent>(viewId) {

    constructor(viewId: Int, eventType: Int) : this(viewId, eventType, false, null, null, 0, 0)

    constructor(viewId: Int, eventType: Int, error: Boolean, errorMessage: String?) :
        this(viewId, eventType, error, errorMessage, null, 0, 0)

    constructor(viewId: Int, eventType: Int, sourceUri: String?, width: Int, height: Int) :
        this(viewId, eventType, false, null, sourceUri, width, height)

    override fun getEventName(): String = CacheCleaner.eventName(eventType)

    override fun getCoalescingKey(): Short = eventType.toShort()

    override fun getEventData(): WritableMap? {
        if (eventType == 2) {
            val source = Arguments.createMap()
            source.putString("uri", sourceUri)
            source.putDouble("width", width.toDouble())
            source.putDouble("height", height.toDouble())
            return Arguments.createMap().apply { putMap("source", source) }
        }
        if (eventType == 1 && error) {
            return Arguments.createMap().apply { putString("error", errorMessage) }
        }
        return null
    }
}
