/*
 * Builds file URLs on a region-specific domain. The application's region code selects one of the
 * domain string resources, and that domain becomes BASE_URL. resolveUrl prefixes relative paths
 * with BASE_URL.
 */
package util;

import android.text.TextUtils;

import app.resources2.StringRes;
import com.ixtefen.android.appkit.tools.BBAppResource;
import sdkholder.DialogManager2;

public class UrlConfig {
    /**
     * Computed once when the class loads, from the region at that moment; a later region change
     * does not update it.
     */
    public static final String BASE_URL = buildBaseUrl();

    public static String buildBaseUrl() {
        return "https://cf." + resolveDomain() + "/file/";
    }

    public static String resolveDomain() {
        String country = getCountryCode();
        // Calling equals on the literal tolerates a null region. A null or unlisted code falls
        // through to the SG domain.
        if ("SG".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_sg);
        } else if ("ID".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_id);
        } else if ("MY".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_my);
        } else if ("TW".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_tw);
        } else if ("TH".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_th);
        } else if ("VN".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_vn);
        } else if ("PH".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_ph);
        } else if ("IR".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_ir);
        } else if ("MM".equals(country)) {
            return BBAppResource.string(StringRes.base_url_domain_live_mm);
        } else {
            return BBAppResource.string(StringRes.base_url_domain_live_sg);
        }
    }

    public static String resolveUrl(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (!s.startsWith("http")) {
                s = BASE_URL + s;
            }
        } else {
            // Null or empty input yields a fixed placeholder URL.
            s = "http://xxxxxxx";
        }

        return s;
    }

    public static String getCountryCode() {
        return DialogManager2.getRegistry().getApplication().getApplicationData().getRegion();
    }
}
