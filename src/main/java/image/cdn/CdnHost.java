/*
 * Builds a download host name from a region code, using the SG host when the region is empty or
 * unrecognized.
 */
package image.cdn;

import android.text.TextUtils;

import app.device.RegionDomains;

public final class CdnHost {
    public static String buildDownloadHost(String region) {
        // A region qualifies if its upper-cased form is a key of the region map or it equals CN in
        // any case, so "cn" yields down-cn.
        if (!TextUtils.isEmpty(region) &&
                (RegionDomains.regionDomains.containsKey(region.toUpperCase()) || "CN".equalsIgnoreCase(region))) {
            return String.format("down-%s.img.mediahost.example", region.toLowerCase());
        }
        return String.format("down-%s.img.mediahost.example", "SG".toLowerCase());
    }
}
