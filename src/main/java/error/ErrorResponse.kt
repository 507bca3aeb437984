package error

/**
 * A failed core-server request: the error code (Errcode, or a local code) and its message.
 */
class ErrorResponse(val code: Int, val message: String) {
    val msg: String
        get() = message
}
