/*
 * Outcome of a landing-URL payment: the order id extra and the raw activity result code.
 */
package foody.vn.deliverynow.react.modules.payment.airpay

class PayUrlStatus(var orderID: String?,var status: Int) {
}
