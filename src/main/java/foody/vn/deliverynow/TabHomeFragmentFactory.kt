/*
 * Creates a new home tab container fragment each time it is invoked.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.tabs.home.TabHomeContainerFragment

private object TabHomeFragmentFactory : () -> TabHomeContainerFragment {
    override fun invoke(): TabHomeContainerFragment = TabHomeContainerFragment()
}
