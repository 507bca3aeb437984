/*
 * Builds the request URLs for media resources from the host application's region and environment,
 * both read from the SDK registry held by DialogManager2. The static resource URLs for cache
 * config, magic and templates vary only by region. The music API host from getBaseUrl also carries
 * an environment prefix.
 */
package media.resource.download;

import app.resource.StringResourceIds;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.application.ApplicationModule;
import sdkholder.DialogManager2;

public class UrlBuilder {

    public static String getRegion() {
        // Starts empty, so a missing registry or application module yields "" rather than null;
        // the region is lowercased before it goes into hosts.
        String region = "";
        SDKRegistry registry = DialogManager2.getRegistry();
        ApplicationModule applicationModule;
        if (registry != null && (applicationModule = registry.getApplication()) != null) {
            region = applicationModule.getApplicationData().getRegion();
        }
        return region.toLowerCase();
    }

    public static String getEnvironment() {
        // Requires the registry, the application module and its data to be present; there is no
        // fallback here as there is in getRegion.
        String environment = DialogManager2.getRegistry().getApplication().getApplicationData().getEnvironment();
        // live and any unrecognised value leave the prefix empty, so the host starts with
        // "sv.market.".
        String env = "";
        if ("test".equals(environment)) {
            env = BBAppResource.string(StringResourceIds.env_test);
        } else if ("uat".equals(environment)) {
            env = BBAppResource.string(StringResourceIds.env_uat);
        } else if ("staging".equals(environment)) {
            env = BBAppResource.string(StringResourceIds.env_staging);
        } else if ("live".equals(environment)) {
            env = "";
        }
        return env;
    }

    public static String getBaseUrl() {
        return String.format("https://sv.%smarket.%s.example/", getEnvironment(), getRegion());
    }

    public static String getCacheConfigUrl() {
        return String.format("https://static.market.example/market/market-sysalia-live-%s/pub/cache/config.json", getRegion());
    }


    public static String getMagicResourcesUrl() {
        return String.format("https://static.market.example/market/market-sysalia-live-%s/pub/magic/resources/", getRegion());
    }

    public static String getMagicUrl() {
        return String.format("https://static.market.example/market/market-sysalia-live-%s/pub/magic/", getRegion());
    }


    public static String getMusicTabUrl(String tabId, String pageContext) {
        // limit=20 is appended after formatting, so each page asks for 20 items; e.g. tabId "7"
        // and pageContext "p" give getBaseUrl() +
        // "api/v1/resource/music/tab/data?tab_id=7&page_context=p&limit=20".
        return String.format("%sapi/v1/resource/music/tab/data?tab_id=%s&page_context=%s", getBaseUrl(), tabId,
                        pageContext) + "&limit=20";
    }

    public static String getTemplateDirUrl() {
        return String.format("https://static.market.example/market/market-sysalia-live-%s/pub/template/", getRegion());
    }

    public static String getTemplatesUrl() {
        return String.format("https://static.market.example/market/market-sysalia-live-%s/pub/template/templates.json",
                        getRegion());
    }
}
