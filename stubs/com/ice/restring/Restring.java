// Stand-in for the Restring library's entry point (com.ice.restring.Restring), not served by any registry.
package com.ice.restring;

import android.content.Context;

import com.ice.restring.repository.BoxManagerImpl;
import com.ice.restring.repository.FolderMapHolder;
import com.ice.restring.repository.b_2;

import java.util.Locale;
import java.util.Map;

public final class Restring {
    private static Restring instance;

    private final Context context;
    private final b_2 localeProvider;
    private final BoxManagerImpl repository = new FolderMapHolder();

    private Restring(Context context, b_2 localeProvider) {
        this.context = context;
        this.localeProvider = localeProvider;
    }

    /** Sets up the library with the app's context and locale provider. */
    public static void f(Context context, b_2 localeProvider) {
        instance = new Restring(context.getApplicationContext(), localeProvider);
    }

    /** The set-up instance. */
    public static Restring a() {
        return instance;
    }

    /** Called when the locale changed: strings are looked up for the new locale from then on. */
    public static void g(boolean reload) {
    }

    /** Saves the server strings of a language. */
    public static void h(String language, Map<String, String> strings) {
        instance.repository.saveStrings(language, strings);
    }

    /** Wraps an activity's base context. */
    public static Context i(Context base) {
        return base;
    }

    /** The string of a resource id: the saved string of the current language, else the app's own. */
    public String b(int resId) {
        Locale locale = localeProvider.a();
        String value = repository.getString(locale.getLanguage(), context.getResources().getResourceEntryName(resId));
        return value != null ? value : context.getString(resId);
    }

    /** The formatted string of a resource id. */
    public String c(int resId, Object... args) {
        return String.format(localeProvider.a(), b(resId), args);
    }
}
