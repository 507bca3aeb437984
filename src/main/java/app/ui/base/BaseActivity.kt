package app.ui.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalveren.android.base.common.ContextHolder
import com.dalveren.android.foody.kit.ui.StatusBarHelper
import fu.PermissionResultDispatcher

open class BaseActivity : AppCompatActivity() {
    // Switches to a light status bar and, where the helper requires it, moves the toolbar below the status bar
    fun adaptImmersion(toolbar: Toolbar, strTitle: String?) {
        StatusBarHelper.setStatusBarMode(this, StatusBarHelper.MODE.LIGHT)
        toolbar.setTitle(strTitle)

        // The padding shifts the toolbar content down by the status bar height so the title is not
        // drawn under the status bar.
        if (StatusBarHelper.isImmersiveSupported()) {
            val statusBarHeight: Int = StatusBarHelper.getStatusBarHeight()
            toolbar.setPadding(0, statusBarHeight, 0, 0)
        }

        // Registered after title and padding are set, so the action bar adopts the configured
        // toolbar.
        setSupportActionBar(toolbar)
    }

    /**
     * When a hook is registered, every activity gets its wrapped base context; without one the
     * framework context is used unchanged.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val hook = ContextHolder.hook
        if (hook != null) {
            super.attachBaseContext(newBase?.let { hook.wrapBase(it) } ?: newBase)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are also forwarded to the shared dispatcher, so listeners outside
        // this activity see every request's outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionResultDispatcher.instance.dispatchPermissionResults(permissions, grantResults)
    }

    public override fun onResume() {
        super.onResume()
        // Attaches on every resume, so the hook always refers to the activity currently in the
        // foreground.
        ContextHolder.hook?.attach(this)
    }
}
