/*
 * Maps region codes to market hosts and derives the current API host from them. getRegionDomain
 * takes a domain from the region, else from the app channel, else the SG entry, records in
 * StrategyPrefs whether the SG fallback was avoided, and adds an environment prefix;
 * getHostWithPrefix and buildApiUrl wrap its result.
 */
package app.device;

import android.text.TextUtils;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RegionDomains {
    public static final Map<String, String> regionDomains;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("SG", "market-sg.example");
        map.put("ID", "market-id.example");
        map.put("MY", "market-my.example");
        map.put("TW", "market-tw.example");
        map.put("TH", "market-th.example");
        map.put("VN", "market-vn.example");
        map.put("PH", "market-ph.example");
        map.put("BR", "market-br.example");
        map.put("MX", "market-mx.example");
        map.put("CO", "market-co.example");
        map.put("CL", "market-cl.example");
        map.put("PL", "market-pl.example");
        map.put("IN", "market-in.example");
        map.put("ES", "market-es.example");
        map.put("FR", "market-fr.example");
        map.put("AR", "market-ar.example");
        map.put("US", "market-us.example");
        // Wrapped as unmodifiable, so a put on the public map throws
        // UnsupportedOperationException.
        regionDomains = Collections.unmodifiableMap(map);
    }

    public static String getRegionDomain() {
        String region = MmsSdkUtils.getRegion();
        boolean hasEffectiveRegionDomain = true;
        if (TextUtils.isEmpty(region)) {
            // fall back to the domain mapped from the app channel
            String channel = MmsSdkUtils.getAppChannel();
            // The channel is looked up as a region code; a channel equal to a key such as "ID"
            // selects that domain and still counts as effective.
            if (regionDomains.containsKey(channel)) {
                region = regionDomains.get(channel);
            } else {
                region = regionDomains.get("SG");
                // Only this SG fallback records false; a non-empty region that is missing from the
                // map is used verbatim and still counts as effective.
                hasEffectiveRegionDomain = false;
            }
        } else if (regionDomains.containsKey(region)) {
            region = regionDomains.get(region);
        }
        // Written on every call, so the stored flag reflects the last resolution; without a
        // registered Context the write is skipped.
        StrategyPrefs.putBoolean("has_effective_region_domain", hasEffectiveRegionDomain);
        // test, uat and staging hosts carry the environment as a prefix
        String envType = MmsSdkUtils.getEnvType();
        if (!TextUtils.isEmpty(envType) && (
                TextUtils.equals(envType, ApplicationModule.EnvType.ENV_TEST.getValue())
                        || TextUtils.equals(envType, ApplicationModule.EnvType.ENV_UAT.getValue())
                        || TextUtils.equals(envType, ApplicationModule.EnvType.ENV_STAGING.getValue()))
        ) {
            region = envType + "." + region;
        }
        return region;
    }

    public static String getHostWithPrefix(String prefix) {
        String regionDomain = getRegionDomain();
        if (!TextUtils.isEmpty(prefix)) {
            // For prefix "api", region "MY" and no environment prefix this gives
            // "api.market-my.example"; a null or empty prefix returns the bare domain.
            return prefix + "." + regionDomain;
        }
        return regionDomain;
    }

    public static String buildApiUrl(String prefix) {
        return "https://" + getHostWithPrefix(prefix) + "/";
    }
}
