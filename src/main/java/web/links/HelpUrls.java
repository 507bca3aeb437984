/*
 * Builds links to help web pages. Each page getter picks one of four bases: a test or live host
 * when isThailand is true, and a test or live host otherwise. The matching Url method appends a
 * language suffix from getLocaleSuffix. Settings and config are read on every call, so a change of
 * region, build mode or language shows in the next link.
 */
package web.links;

import com.pellavio.utils.FoodySettings;

import appconfig2.AppConfig;
import http.HttpHelper;

public class HelpUrls {

    /**
     * Public and non-final, so reassigning either base changes the live links, while the test
     * links are fixed literals.
     */
    public static String resourceBaseUrl = "https://resource.appweb.example/web";
    public static String nowBaseUrl = "http://th.appweb.example";

    /**
     * Region is checked before build mode, so a test build in that region always uses the region's
     * test host.
     */
    public static String getAdjustmentOfClaimsPageUrl() {
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                return "http://th.appweb.example/adjustment-of-claims";
            }
            return nowBaseUrl + "/adjustment-of-claims";
        } else {
            if (AppConfig.getInstance().isTest()) {
                return "https://resource.appweb.example/devweb/adjustment-of-claims";
            }
            return resourceBaseUrl + "/adjustment-of-claims";
        }
    }

    public static String getPaymentGuidePageUrl() {
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                return "http://th.appweb.example/payment-guide";
            }
            return nowBaseUrl + "/payment-guide";
        } else {
            if (AppConfig.getInstance().isTest()) {
                return "https://resource.appweb.example/devweb/payment-guide";
            }
            return resourceBaseUrl + "/payment-guide";
        }
    }

    public static String getSecurityPolicyPageUrl() {
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                return "http://th.appweb.example/security-policy";
            }
            return nowBaseUrl + "/security-policy";
        } else {
            if (AppConfig.getInstance().isTest()) {
                return "https://resource.appweb.example/devweb/security-policy";
            }
            return resourceBaseUrl + "/security-policy";
        }
    }

    public static String getRegulationPageUrl() {
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                return "http://th.appweb.example/regulation";
            }
            return nowBaseUrl + "/regulation";
        } else {
            if (AppConfig.getInstance().isTest()) {
                return "https://resource.appweb.example/devweb/regulation";
            }
            return resourceBaseUrl + "/regulation";
        }
    }

    public static String getTermsOfServicePageUrl() {
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                return "http://th.appweb.example/terms-of-service";
            }
            return nowBaseUrl + "/terms-of-service";
        } else {
            if (AppConfig.getInstance().isTest()) {
                return "https://resource.appweb.example/devweb/terms-of-service";
            }
            return resourceBaseUrl + "/terms-of-service";
        }
    }

    public static String getLocaleSuffix() {
        String languageCode = FoodySettings.getDefaultInstance().getDefaultLanguage();

        // Keeps vi or en exactly as stored, case included, and maps any other code, null too, to
        // en. Example: VI gives -VI.html, th gives -en.html.
        return "-" + (("vi".equalsIgnoreCase(languageCode) || "en".equalsIgnoreCase(languageCode)) ? languageCode : "en") + ".html";
    }

    /**
     * Returns the general HTTP base from HttpHelper rather than one of the help hosts above.
     */
    public static String getHelpUrl() {
        return HttpHelper.getBaseUrl();
    }

    public static String getAdjustmentOfClaimsUrl() {
        // Example: a live build outside the region with language vi ends in
        // /adjustment-of-claims-vi.html.
        return getAdjustmentOfClaimsPageUrl() + getLocaleSuffix();
    }

    public static String getPaymentGuideUrl() {
        return getPaymentGuidePageUrl() + getLocaleSuffix();
    }

    public static String getSecurityPolicyUrl() {
        return getSecurityPolicyPageUrl() + getLocaleSuffix();
    }

    public static String getRegulationUrl() {
        return getRegulationPageUrl() + getLocaleSuffix();
    }

    public static String getTermsOfServiceUrl() {
        return getTermsOfServicePageUrl() + getLocaleSuffix();
    }

}
