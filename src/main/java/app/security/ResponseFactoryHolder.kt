package app.security

import bridge.BridgeResult

/**
 * Where the security bridges get the failure answers they send to the JS side.
 */
object ResponseFactoryHolder {
    @JvmField
    val factory = ResponseFactory()

    class ResponseFactory {
        /** The call failed: bad input or an exception in the provider. */
        fun <T> error(): BridgeResult<T> = BridgeResult.error()

        /** The feature is switched off on this device, which the JS side tells apart from a failure. */
        fun <T> unsupported(): BridgeResult<T> = BridgeResult(UNSUPPORTED, null, "unsupported")
    }

    private const val UNSUPPORTED = 2
}
