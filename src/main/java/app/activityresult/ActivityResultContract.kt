package app.activityresult

import android.content.Context
import android.content.Intent

/**
 * Contract that turns an input of type [I] into an [Intent] for starting an activity and parses
 * the activity's result into an output of type [O].
 *
 * @param <I> the type of the input needed to launch the call.
 * @param <O> the type of the parsed output.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Creates the [Intent] that starts the activity.
     *
     * @param context The [Context] to use to configure this Intent
     * @param input   The input of type [I] needed to create this Intent.
     * @return the [Intent] to use as the activity call
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a result that is available without starting the activity, or `null` (the default)
     * when the activity has to be started.
     *
     * @param context The [Context] to use to retrieve the result
     * @param input   The input of type [I] needed to configure what the return type is
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // By default there is no synchronous result, so the activity is always launched.
        return null
    }

    /**
     * Wraps a result returned by [getSynchronousResult].
     */
    class SynchronousResult<T>(
        value: T,
    ) {
        /**
         * The value is fixed at construction and never reassigned.
         */
        private val value: T

        init {
            this.value = value
        }

        /**
         * The resulting value of this contract
         */
        fun getValue(): T {
            return value
        }
    }

    /**
     * Parses the given [resultCode] and [Intent] into an output object of type [O].
     *
     * @param resultCode The integer result code returned by the child activity.
     * @param intent     An Intent, which can return result data to the caller.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
