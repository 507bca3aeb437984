package foody.vn.deliverynow.react.modules.infobridge

/**
 * Wraps one client identifier string that cannot be null.
 */
data class ClientId(val clientId: String)
