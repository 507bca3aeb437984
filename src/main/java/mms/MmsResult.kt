package mms

/**
 * The outcome of resolving an MMS image id: the URL when errorCode is 0, otherwise an empty URL
 * with the code and its message.
 */
data class MmsResult(val url: String, val errorCode: Int, val errorMsg: String?) {
    constructor(errorCode: Int, errorMsg: String?) : this("", errorCode, errorMsg)
}
