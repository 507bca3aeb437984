/*
 * Result of the passcode check: token, message and status code.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

class AirpayGetPasscodeResult(
        val passcodeToken:String?,
        val message:String?,
        val code:Int) {
}
