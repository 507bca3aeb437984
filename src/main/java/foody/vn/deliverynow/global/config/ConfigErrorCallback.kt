/*
 * Adds an error hook that receives a code and a message that may be null.
 */
package foody.vn.deliverynow.global.config

interface ConfigErrorCallback : ConfigCallback {
    fun onError(code: Int, msg: String?)
}
