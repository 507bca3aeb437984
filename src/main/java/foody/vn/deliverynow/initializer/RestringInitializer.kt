/*
 * Passes the context and LocaleHolder to Restring's f at startup, with no prerequisite
 * initializers.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import com.pellavio.utils.LocaleHolder
import com.ice.restring.Restring

class RestringInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        Restring.f(context, LocaleHolder)
    }

}
