/*
 * Holds one Feature named app_set_id at version 1 and a one-element array wrapping that same
 * instance.
 */
package app.appset;

import com.google.android.gms.common.Feature;

public final class AppSetFeatures {
    public static final Feature[] appSetIdFeatures;
    public static final Feature appSetIdFeature = new Feature("app_set_id", 1);
    
    static {
        // Static initializers run in textual order, so appSetIdFeature is already set and the
        // array never holds null.
        appSetIdFeatures = new Feature[] { appSetIdFeature };
    }

}
