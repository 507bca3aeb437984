package tcpinterceptor

import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.PushInterceptor

/** What the TCP monitor adds to a RenviVia client: a request interceptor and a push interceptor. */
class InterceptorPair(
    val interceptor: Interceptor,
    val pushInterceptor: PushInterceptor
)
