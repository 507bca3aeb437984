/*
 * Creates a new order tab fragment each time it is invoked.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.tabs.order.MyOrderTabFragment

private object MyOrderFragmentFactory : () -> MyOrderTabFragment {
    override fun invoke(): MyOrderTabFragment = MyOrderTabFragment()
}
