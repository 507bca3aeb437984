package loginmodel

import app.login2.SessionParam

/**
 * The JS side's auto login parameters: a session shared by another app, handed to
 * LoginProvider.handleSharingRequest.
 */
class AutoLoginRequest : SessionParam()
