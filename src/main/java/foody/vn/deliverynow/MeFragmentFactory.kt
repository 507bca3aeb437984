/*
 * Creates a new tab fragment each time it is invoked.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.tabs.tabmore.MeTabFragment

private object MeFragmentFactory : () -> MeTabFragment {
    override fun invoke(): MeTabFragment = MeTabFragment()
}
