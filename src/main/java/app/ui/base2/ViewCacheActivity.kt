package app.ui.base2

import android.content.Context
import androidx.appcompat.app.b_2
import com.ice.restring.Restring

abstract class ViewCacheActivity : b_2() {

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by Restring before the activity attaches to it.
        super.attachBaseContext(Restring.i(newBase))
    }
}
