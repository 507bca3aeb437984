/*
 * Returns a fixed message logged when the intent jump is skipped without a splash.
 */
package foody.vn.deliverynow

private object SplashSkipLog : () -> String {
    override fun invoke(): String = "Splash is not show, skip the intent jump"
}
