/*
 * Creates a new saved tab fragment each time it is invoked.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.tabs.saved.SavedTabFragment

private object SavedFragmentFactory : () -> SavedTabFragment {
    override fun invoke(): SavedTabFragment = SavedTabFragment()
}
