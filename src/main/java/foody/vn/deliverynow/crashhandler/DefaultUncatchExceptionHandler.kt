/*
 * Wraps the previously installed uncaught-exception handler and intercepts a fixed set of
 * throwables so they do not crash the app. It first tags Crashlytics with the failing thread's
 * name, then matches the throwable against React Native JS errors, oversized binder transactions,
 * dead-system errors and layout-animation NPEs. A match is recorded as a non-fatal and, if the app
 * is in the foreground, opens an error screen. Anything else, including failures thrown while
 * handling, goes to the wrapped handler.
 */
package foody.vn.deliverynow.crashhandler

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.DeadSystemException
import android.os.TransactionTooLargeException
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.common.JavascriptException
import com.facebook.react.uimanager.layoutanimation.LayoutAnimationController
import com.pellavio.core.process.AppProcessState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import foody.vn.deliverynow.ui.SomethingWentWrongActivity
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so this handler does not keep it alive; once it is collected, no
 * error screen can be started.
 */
class DefaultUncatchExceptionHandler(
    activity: Activity,
    private val defaultHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    private val threadNameKey = "thread_name"
    private val activityRef = WeakReference(activity)

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        t?.let {
            // The key is set before any handling, so whichever report follows carries the thread
            // name; a null thread skips tagging.
            FirebaseCrashlytics.getInstance().setCustomKey(
                threadNameKey, it.name
            )
        }
        try {
            if (!tryHandleKnownException(e)) {
                // Let the default handler keep the normal crash behavior
                defaultHandler.uncaughtException(t, e)
            }
        } catch (ornotIgnore: Throwable) {
            // The throwable raised during handling is what reaches the default handler here, in
            // place of e.
            defaultHandler.uncaughtException(t, ornotIgnore)
        }
    }

    private fun tryHandleKnownException(e: Throwable?): Boolean {
        // Every check needs a non-null throwable, so a null e matches nothing and goes to the
        // default handler.
        val handled =
            e is JavascriptException || e is JSApplicationIllegalArgumentException ||  isTransactionTooLarge(e) || isDeadSystemException(e) || isLayoutAnimationException(e)
        if (!handled) return false

        // Attempt to start a user-friendly screen; failures are ignored.
        runIfAppInForeground {
            // runCatching swallows any failure from startActivity, so a failed launch never blocks
            // the Crashlytics record below.
            activityRef.get()?.let { currentActivity ->
                runCatching {
                    val intent =
                        Intent(currentActivity, SomethingWentWrongActivity::class.java)
                    currentActivity.startActivity(intent)
                }
            }
        }
        // e cannot be null here, because handled is true only when one of the type checks matched
        // a non-null throwable.
        FirebaseCrashlytics.getInstance().recordException(e!!)
        return true
    }

    private fun runIfAppInForeground(block: () -> Unit) {
        if (AppProcessState.isForeground()) {
            block()
        }
    }

    private fun isTransactionTooLarge(throwable: Throwable?): Boolean {
        // Only the throwable and its direct cause are checked, not deeper links in the chain.
        return throwable is TransactionTooLargeException || throwable?.cause is TransactionTooLargeException
    }

    private fun isDeadSystemException(throwable: Throwable?): Boolean {
        // The API 24 guard keeps DeadSystemException from being considered on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (throwable is DeadSystemException || throwable?.cause is DeadSystemException)
    }

    private fun isLayoutAnimationException(throwable: Throwable?): Boolean {
        // Only the top stack frame is examined: its class name must contain the simple name
        // LayoutAnimationController.
        return throwable is NullPointerException &&
                throwable.stackTrace[0].className.contains(LayoutAnimationController::class.java.simpleName)
    }

}
