package com.pellavio.gallery.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One-off events of the gallery screen (for example "selection limit reached"), emitted from plain
 * code and collected by the screen; an event no one collects is dropped once the buffer is full.
 */
class MediaFlow<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 1)

    val events: SharedFlow<T> = flow.asSharedFlow()

    fun emit(value: T) {
        flow.tryEmit(value)
    }
}
