/*
 * Answers whether a tab index may be opened by asking the activity's login check.
 */
package foody.vn.deliverynow

private class TabSwitchPermissionCheck(private val activity: MainActivity) : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean = activity.isTabLoginAllowed(index)
}
