/*
 * Returns a fixed message for when runtime registration fails on a null name.
 */
package foody.vn.deliverynow

internal object ReactRuntimeNullLog : () -> String {
    override fun invoke(): String = "reactRuntime name is null, failed to register"
}
