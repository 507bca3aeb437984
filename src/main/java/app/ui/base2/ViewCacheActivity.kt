/*
 * Base activity that attaches a Restring-wrapped context instead of the given one.
 */
package app.ui.base2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ice.restring.Restring

abstract class ViewCacheActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Restring.i(newBase))
    }
}
