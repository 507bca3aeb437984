/*
 * Builds a registration message from the wrapped runtime's app name.
 */
package foody.vn.deliverynow

import com.pellavio.react.ReactRuntimeWrapper

internal class RegisterReactRuntimeLog(private val reactRuntimeWrapper: ReactRuntimeWrapper) : () -> String {
    /**
     * The name is fetched only when the message is built, so it reflects that moment.
     */
    override fun invoke(): String = "register ${reactRuntimeWrapper.getAppName()}"
}
