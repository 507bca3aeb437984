/*
 * Status of a payment-option change: 0 on success, otherwise an error code.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

class ChangeAirpayPaymentOptionsResult (
    val code: Int) {
}
