package app.network

import app.request.BaseRequest

/**
 * The transport options the app hands the core server: a plain request with the default framing.
 */
open class RequestFactory : BaseRequest()
