/*
 * Gives the activity's current reactTag, read fresh on every call rather than stored.
 */
package foody.vn.deliverynow

private class ReactTagProvider(private val activity: MainActivity) : () -> Int {
    override fun invoke(): Int = activity.reactTag
}
