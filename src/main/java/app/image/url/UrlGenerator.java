/*
 * Builds image URLs from endpoint settings that ImageCacheManager returns, keyed by integer
 * business category, with 100 as the default key. generateUrl resolves an endpoint with
 * getEndpoint, picks one of its domains at random and assembles the URL with buildUrl.
 * generateAllUrls builds one https URL per domain. getOriginUrlMap reports the chosen domain and
 * combined suffixes for every category. No state is kept between calls: each call reads the config
 * again and uses a fresh Random.
 */
package app.image.url;

import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.sz.endpoint.endpointservice.schedule.config.model.MmsImageConfigModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import image.cdn.ImageExtensions;

import imageconfig.ImageCacheManager;

import logging.Logger2;

public class UrlGenerator {

    public static Map<String, Pair<String, String>> getOriginUrlMap() {
        // The default entry is put first, so a config entry with key 100 overwrites it. domains[0]
        // requires the default endpoint to have at least one domain.
        Map<String, Pair<String, String>> originUrlMap = new HashMap<>();
        // default config
        originUrlMap.put(String.valueOf(100), new Pair<String, String>(
                ImageCacheManager.getDefaultEndpoint().domains[0], ""));
        MmsImageConfigModel config = ImageCacheManager.getImageConfig();
        if (config != null && config.data != null && config.data.configs != null) {
            for (Map.Entry<Integer, MmsImageConfigModel.Config> entry : config.data.configs.entrySet()) {
                MmsImageConfigModel.Config configValue = entry.getValue();
                Integer configKey = entry.getKey();
                // Incomplete entries are skipped, leaving any earlier value for that key in place.
                if (configValue == null ||
                        configValue.endpoint == null ||
                        configKey == null ||
                        configValue.endpoint.domains == null ||
                        configValue.endpoint.domains.length <= 0) {
                    continue;
                }
                // The domain is picked at random, so two calls can map the same category to
                // different domains.
                String domain = configValue.endpoint.domains[
                        new Random().nextInt(configValue.endpoint.domains.length)];
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                // Both suffixes are joined without the shouldAppendSuffix check that buildUrl
                // applies. For example, a default ".webp" and an extend "?w=1" give ".webp?w=1".
                StringBuilder suffixes = new StringBuilder();
                if (!TextUtils.isEmpty(configValue.endpoint.default_suffix)) {
                    suffixes.append(configValue.endpoint.default_suffix);
                }
                if (!TextUtils.isEmpty(configValue.endpoint.extend_suffix)) {
                    suffixes.append(configValue.endpoint.extend_suffix);
                }
                originUrlMap.put(configKey.toString(),
                        new Pair<String, String>(domain, suffixes.toString()));
            }
        }
        Logger2.log("UrlGenerator", "fetchOriginUrlMap = " + originUrlMap);
        return originUrlMap;
    }

    /**
     * @param imageId          (required)
     * @param bizCategory      (required)
     * @param suffix           (optional)
     * @param shouldUseTwoWays (required)
     * @return Pair of url(first, not null), error code(second), 0 success otherwise <0
     */
    public static Pair<String, Integer> generateUrlWithSuffix(
            String imageId, int bizCategory, String suffix, boolean shouldUseTwoWays) {
        // Passes true for shouldUseSuffixes, so the endpoint's default and extend suffixes are
        // considered.
        return generateUrl(imageId, bizCategory, suffix, shouldUseTwoWays, true);
    }

    // picks a random domain of the category's endpoint and builds the url on it
    public static Pair<String, Integer> generateUrl(
            String imageId, int bizCategory, String imageSuffix,
            boolean shouldUseTwoWays, boolean shouldUseSuffixes) {
        // Error codes: -100 empty id, -101 endpoint disabled, -103 no domains, -102 picked domain
        // empty. The url is "" in each of these cases.
        if (TextUtils.isEmpty(imageId)) {
            return new Pair<String, Integer>("", -100);
        }
        MmsImageConfigModel.Endpoint endpoint = getEndpoint(bizCategory);
        // A disabled endpoint for the category is returned as is by getEndpoint, not replaced by
        // the default, so the whole category fails here.
        if(endpoint.disable){
            return new Pair<String, Integer>("", -101);
        }
        if (endpoint.domains == null || endpoint.domains.length <= 0) {
            return new Pair<String, Integer>("", -103);
        }
        // With a mix of empty and non-empty domains, the same call can return -102 one time and
        // succeed the next.
        String domain = endpoint.domains[new Random().nextInt(endpoint.domains.length)];
        if (TextUtils.isEmpty(domain)) {
            return new Pair<String, Integer>("", -102);
        }
        String forwardUrl = null;
        if (shouldUseSuffixes) {
            forwardUrl = buildUrl(
                    imageId,
                    imageSuffix,
                    shouldUseTwoWays,
                    domain,
                    endpoint.default_suffix,
                    endpoint.extend_suffix);
        } else {
            // Null suffixes make buildUrl skip the default suffix, because shouldAppendSuffix is
            // false for empty, and skip the extend suffix.
            forwardUrl = buildUrl(imageId, imageSuffix, shouldUseTwoWays, domain, null, null);
        }
        return new Pair<String, Integer>(forwardUrl, 0);
    }

    // scheme + domain + "/" + imageId, then the image suffix and the endpoint suffixes
    public static String buildUrl(
            String imageId,
            String imageSuffix,
            boolean shouldUseTwoWays,
            String domain,
            String defaultSuffixes,
            String extendSuffixes) {
        StringBuilder builder = new StringBuilder();
        // This check comes before any scheme is appended, so an empty domain yields "" and not a
        // bare scheme.
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        builder.append(shouldUseTwoWays ? "https://" : "http://");
        builder.append(domain).append("/").append(imageId);
        if (!TextUtils.isEmpty(imageSuffix)) {
            builder.append(imageSuffix);
        }
        // The dot and extension test looks at imageSuffix when one is given, otherwise at imageId.
        // For example, imageId "abc" with no imageSuffix and default ".webp" has no dot, so the
        // path becomes abc.webp.
        if ((!TextUtils.isEmpty(imageSuffix)) ?
                shouldAppendSuffix(defaultSuffixes, imageSuffix) :
                shouldAppendSuffix(defaultSuffixes, imageId)) {
            builder.append(defaultSuffixes);
        }
        // The extend suffix is always appended last when it is non-empty, whatever the default
        // suffix check decided.
        if (!TextUtils.isEmpty(extendSuffixes)) {
            builder.append(extendSuffixes);
        }
        return builder.toString();
    }

    public static boolean shouldAppendSuffix(String defaultSuffix, String url) {
        // An empty default suffix short-circuits here, so url may be null only in this case;
        // otherwise the next line needs it non-null.
        if (TextUtils.isEmpty(defaultSuffix)) {
            return false;
        }
        // if no suffix, append
        if (!url.contains(".")) {
            return true;
        }
        // if already has the suffix, no need to append
        if (url.endsWith(defaultSuffix)) {
            return false;
        }
        // if already ends with other image suffix, no need to append
        for (int i = 0; i < ImageExtensions.imageExtensions.length; ++i) {
            if (url.endsWith(ImageExtensions.imageExtensions[i])) {
                return false;
            }
        }
        // append
        return true;
    }

    /**
     * Resolves in this order: the category's own endpoint, then the endpoint of config key 100,
     * then ImageCacheManager.getDefaultEndpoint(). Only a missing endpoint triggers a fallback,
     * not a disabled one.
     */
    public static MmsImageConfigModel.Endpoint getEndpoint(int bizCategory) {
        MmsImageConfigModel config = ImageCacheManager.getImageConfig();
        MmsImageConfigModel.Endpoint endpoint = null;
        if (config != null && config.data != null && config.data.configs != null) {
            // The int is autoboxed to Integer for the map lookup.
            MmsImageConfigModel.Config configValue = config.data.configs.get(bizCategory);
            if (configValue != null && configValue.endpoint != null) {
                endpoint = configValue.endpoint;
            }
            // fall back to the default category's endpoint
            MmsImageConfigModel.Config defaultConfigValue =
                    config.data.configs.get(100);
            // A key-100 entry whose endpoint is null leaves endpoint null, so the next check still
            // reaches the built-in default.
            if (endpoint == null && defaultConfigValue != null) {
                endpoint = defaultConfigValue.endpoint;
            }
        }
        if (endpoint == null) {
            endpoint = ImageCacheManager.getDefaultEndpoint();
        }
        return endpoint;
    }

    public static String[] generateAllUrls(String imageId, int bizCategory, String imageSuffix) {
        if (TextUtils.isEmpty(imageId)) {
            return new String[]{};
        }
        List<String> urls = new ArrayList<>();
        MmsImageConfigModel.Endpoint endpoint = getEndpoint(bizCategory);
        if (endpoint.domains == null || endpoint.domains.length == 0) {
            return new String[]{};
        }
        // URLs keep the order of the domains, and empty domains are dropped, so the array can be
        // shorter than domains. The scheme is always https here.
        for (String domain : endpoint.domains) {
            if (!TextUtils.isEmpty(domain)) {
                urls.add(buildUrl(
                        imageId,
                        imageSuffix,
                        true,
                        domain,
                        endpoint.default_suffix,
                        endpoint.extend_suffix));
            }
        }
        return urls.toArray(new String[0]);
    }
}
