/*
 * Result of the auth-method flow: token, message and status code.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

class AirpayGetOtpResult(
        val authToken: String?,
        val message:String?,
        val code:Int) {
}
