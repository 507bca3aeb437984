/*
 * Formats the target URI that UTM tracking params are being filled for.
 */
package foody.vn.deliverynow

private class FillUtmTargetLog(private val targetUri: String?) : () -> String {
    override fun invoke(): String = "fillUtmParamsForTracker: $targetUri"
}
