/*
 * Success-only listener; ConfigErrorCallback extends it with an error path.
 */
package foody.vn.deliverynow.global.config

interface ConfigCallback {
    fun onSuccess()
}
