package foody.vn.deliverynow.utils

import android.content.Context
import android.content.Intent
import com.dalveren.android.react.ReactManager
import foody.vn.deliverynow.MainActivity

fun Context.startMainActivity(mutationIntent: ((Intent)->Unit)? = null) {
    // React runtimes are reinitialised before the activity is relaunched.
    ReactManager.instance.reInitAllRuntime()
    Intent(this, MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The caller's mutation runs after the flags are set, so it can add or override them.
        mutationIntent?.invoke(this)
        startActivity(this)
    }
}

/**
 * Clears the activity stack and relaunches the main screen with freshly started React runtimes;
 * the caller's block adds its extras to the launch intent.
 */
fun clearActivityStackAndReloadRN(context: Context, mutationIntent: Intent.() -> Unit) {
    context.startMainActivity {
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        it.mutationIntent()
    }
}
