package app.login2

/**
 * The parameters of a request to log in with a session shared by another app, handed to
 * LoginProvider.handleSharingRequest.
 */
open class SessionParam
