package apmokhttp

import okhttp3.EventListener
import okhttp3.Interceptor

/** What the network monitor adds to an OkHttp client: its event listener factory and interceptor. */
class OkHttpComponents(
    val eventListenerFactory: EventListener.Factory,
    val interceptor: Interceptor
)
