/*
 * Four outcome states, each tied to a fixed integer from 0 to 3.
 */
package foody.vn.deliverynow.react.modules.auth.model

enum class AuthCode(val value : Int){

    SUCCESS(0), FAIL(1), CANCEL(2), PENDING(3),
}
