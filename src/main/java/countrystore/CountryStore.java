package countrystore;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.MmsSdkUtils;

/**
 * The app country last seen by the MMS endpoint defaults, kept across starts so that a start
 * without a country still builds the country's image domain. Without a context nothing is kept
 * and load answers null.
 */
public final class CountryStore {
    private static final String PREFS = "mms_endpoint_country";
    private static final String KEY = "app_country";

    private CountryStore() {
    }

    public static void save(String country) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, country).apply();
        }
    }

    public static String load() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY, null) : null;
    }

    private static SharedPreferences prefs() {
        Context context = MmsSdkUtils.getAppContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
