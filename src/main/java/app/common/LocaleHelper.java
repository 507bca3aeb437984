/*
 * Forces the app's resource configuration to the language from FoodySettings' default language.
 * applyLocale reads the current primary language and compares it case-insensitively with that
 * setting. Only on a blank or differing value does it call setLocale, which sets a new locale on
 * the resources' configuration and applies it through updateConfiguration.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.pellavio.utils.FoodySettings;
import com.pellavio.utils.StringChecks;
import com.dalveren.android.log.impl.LogManager;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Switches the app resources to the configured language when the current locale differs.
     */
    public static void applyLocale(Context context) {
        // Any Exception, whether from the settings or the resources, is caught and logged at info
        // level, so callers never receive it from this method.
        try {
            Resources resources = context.getResources();
            String localeLanguage = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = resources.getConfiguration().getLocales();
                // On API 24 and up an empty LocaleList leaves localeLanguage blank, which the
                // check below treats as a mismatch.
                if (localeList.size() > 0) {
                    Locale currentLocale = localeList.get(0);
                    localeLanguage = currentLocale.getLanguage();
                }
            } else {
                Locale currentLocale = resources.getConfiguration().locale;
                localeLanguage = currentLocale.getLanguage();
            }
            String defaultLanguage = FoodySettings.getDefaultInstance().getDefaultLanguage();
            // Example: current "EN" against a setting of "en" matches and nothing changes; current
            // "fr" against "en" calls setLocale.
            if (StringChecks.isBlank(localeLanguage) || !localeLanguage.equalsIgnoreCase(defaultLanguage)) {
                LogManager.debug("LocaleHelper", () -> localeChangeMessage());
                setLocale(context);
            }
        } catch (Exception e) {
            LogManager.info("LocaleHelper", () -> e.toString());
        }
    }

    public static void setLocale(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Built from the setting's language alone, so no country or variant is applied.
        Locale locale = new Locale(FoodySettings.getDefaultInstance().getDefaultLanguage());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Text given to the debug log when applyLocale decides to switch.
     */
    public static String localeChangeMessage() {
        return "change locale because locale is diff";
    }
}
