/*
 * Sets up the default FoodySettings from the environment index and the device locale, after
 * AppConfig is filled, then starts SSL pinning and returns the settings.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import androidx.startup.Initializer
import com.pellavio.utils.FoodySettings
import env.EnvIndexStore
import foody.vn.deliverynow.sslpining.SSLPiningManager
import java.util.Locale

class FoodySettingInitializer : Initializer<FoodySettings> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            ApplicationConfigsInitializer::class.java,
        )
    }

    override fun create(context: Context): FoodySettings {
        return configureSettings(context)
    }

    fun configureSettings(context: Context): FoodySettings {
        val foodySettings = FoodySettings.getDefaultInstance()
        foodySettings.setBuildMode(EnvIndexStore.getEnvironmentValue().toInt())
        foodySettings.serverCode = "vn"

        // Flags the app as installed on the first run; later runs leave the flag alone.
        if (!FoodySettings.getDefaultInstance().isAppInstalled) {
            foodySettings.isAppInstalled = true
        }

        // Picks a language only when none is stored or on first setup, and then clears the
        // first-setup flag so later launches keep the stored choice.
        if (foodySettings.defaultLanguage.isNullOrEmpty() ||
            FoodySettings.getDefaultInstance().isFirstSetup()
        ) {
            val defaultLanguage = Locale.getDefault().language
            // Only Vietnamese is kept as is; any other device language, for example "fr", becomes
            // "en".
            foodySettings.defaultLanguage =
                if (defaultLanguage == "vi") defaultLanguage else "en"
            foodySettings.setFirstSetup(false)
        }

        // init ssl pinning
        SSLPiningManager.start()

        return foodySettings
    }
}
