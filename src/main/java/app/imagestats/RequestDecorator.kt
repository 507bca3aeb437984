package app.imagestats

import okhttp3.Request

/**
 * Hook for the image monitor's download requests; the monitor names no header of its own, so the
 * builder goes out as the loader made it.
 */
object RequestDecorator {
    fun decorate(builder: Request.Builder): Request.Builder = builder
}
