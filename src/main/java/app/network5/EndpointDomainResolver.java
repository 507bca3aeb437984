/*
 * Chooses the endpoint API domain. getApiDomainConfig loads the domain list from ConfigCenter and
 * drops it when the first entry's host does not match the current environment. It also makes sure
 * the built-in endpoint host is on the list. buildCloudConfigUrl turns that result and a list
 * index into the configs URL plus an optional connect address, falling back to RegionDomains'
 * default URL when either is missing. extractHost pulls the host back out of such a URL.
 */
package app.network5;

import android.text.TextUtils;
import android.util.Pair;

import mmc.endpoint.ConfigCenter;

import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.modelV2.EndpointConfig;

import app.device.MmsLog;
import app.device.MmsSdkUtils;
import app.device.RegionDomains;
import app.device.StrategyPrefs;

/*
**
 * 获取endpointService IP。
 * <p>
 * 从配置中心获取 IP 时：线上环境不允许有 test、uat、staging 字符串，否则不走配置；
 * 测试、预发环境需要有相应字符串，否则不走配置，如此，可有效防止测试、预发环境误用线上配置。
*/
public class EndpointDomainResolver {

    /**
     * Examples: ("api-uat.x", "live") is a mismatch, ("api-uat.x", "uat") is not, and ("api.x",
     * "staging") is a mismatch because the domain lacks "staging"; an empty domain or env is never
     * a mismatch.
     */
    public static boolean isDomainMismatch(String domain, String envType) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(envType)) {
            return false;
        }

        if (envType.equals("live")) {
            // live 环境误用了非 live 的 domain
            return domain.contains("staging") || domain.contains("uat") || domain.contains("test");
        }

        // 避免测试与预发间的串用
        return !domain.contains(envType);
    }


    /**
     * 从配置中心或本地缓存读取 endpointService 选域配置
     *
     * @return Key 为 endpointService 域名配置，Value 为 ABTest 配置
     */
    public static Pair<EndpointConfig.APIDomain, String> getApiDomainConfig() {
        try {
            if (!StrategyPrefs.getBoolean("has_effective_region_domain", false)) {
                // 目标区域域名未下发，不走域名调度
                return null;
            }

            final String jsonValue = ConfigCenter.getInstance().getEndpointModel("endpoint");

            // Gson returns null for a null or empty JSON string, and the next check turns that
            // into a null result.
            final EndpointConfig cloudConfig = new Gson().fromJson(jsonValue, EndpointConfig.class);
            if (cloudConfig == null || !cloudConfig.hasAPIDomain()) {
                return null;
            }

            // 保证 SDK 环境内置的隧道API域名在云上列表中
            boolean isContain = false;
            final String sdkEndpointIndoorApi = RegionDomains.getHostWithPrefix("endpoint.mms");

            // Only the first list entry is checked against the environment; checkEnv is cleared on
            // the first pass so later entries skip the check.
            boolean checkEnv = true;
            for (EndpointConfig.Domain domainModel : cloudConfig.data.apiDomain.list) {
                if (checkEnv) {
                    checkEnv = false;
                    final String envType = MmsSdkUtils.getEnvType();
                    // When headerHost is set it is the host the URL uses and domain becomes the
                    // connect address (see buildCloudConfigUrl), so the host name is what gets
                    // matched.
                    final String domain = TextUtils.isEmpty(domainModel.headerHost)
                            ? domainModel.domain
                            : domainModel.headerHost;

                    final boolean isMismatch = isDomainMismatch(domain, envType);
                    if (isMismatch) {
                        MmsLog.logWarn("MmsCountryApi", "checkEnvChanged true " + domain + "->" + envType + " 不走域名调度");
                        return null;
                    }
                }

                // The scan stops at the first entry equal to the built-in host.
                if (TextUtils.equals(sdkEndpointIndoorApi, domainModel.domain)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                final EndpointConfig.Domain indoorDomain = new EndpointConfig.Domain();
                indoorDomain.domain = sdkEndpointIndoorApi;
                // Appends to the freshly parsed list, so an added built-in host is always the last
                // index a caller can try.
                cloudConfig.data.apiDomain.list.add(indoorDomain);
            }

            return new Pair<>(cloudConfig.data.apiDomain, cloudConfig.abTest);
        } catch (Throwable e) {
            // Any parse or lookup failure is logged and falls through to null, which
            // buildCloudConfigUrl maps to the default URL.
            MmsLog.logError("MmsCountryApi", "getApiDomainConfig error: " + e);
        }

        return null;
    }

    /**
     * 根据 apiDomainConfig 配置构建 CloudConfigsUrl，并返回其中的 ip
     *
     * @return Key 为 CloudConfigUrl，Value 为 ip（可能为 null）
     */
    public static Pair<String, String> buildCloudConfigUrl(
            final Pair<EndpointConfig.APIDomain, String> apiDomainConfig,
            final int apiDomainIndex
    ) {
        final String baseUrl;
        String ip = null;

        if (apiDomainConfig == null || apiDomainConfig.first == null) {
            // 没有配置走原逻辑
            baseUrl = RegionDomains.buildApiUrl("endpoint.mms");
        } else {
            // A null entry for this index falls back to the default URL in the else branch.
            final EndpointConfig.Domain domainModel = apiDomainConfig.first.getDomain(apiDomainIndex);
            if (domainModel != null) {
                if (TextUtils.isEmpty(domainModel.headerHost)) {
                    baseUrl = "https://" + domainModel.domain + "/";
                } else {
                    baseUrl = "https://" + domainModel.headerHost + "/";
                    ip = domainModel.domain;
                }
            } else {
                // 没有下标走原逻辑
                baseUrl = RegionDomains.buildApiUrl("endpoint.mms");
            }
        }
        MmsLog.logInformation("MmsCountryApi", "BaseUrl: " + baseUrl + ", apiDomainConfig: " + apiDomainConfig + ", apiDomainIndex: " + apiDomainIndex);

        // Both domain-list branches end baseUrl with "/", so the path joins without a doubled
        // slash.
        final String cloudConfigUrl = baseUrl + "api/v1/configs";
        MmsLog.logInformation("MmsCountryApi", "CloudConfigUrl: " + cloudConfigUrl + ", ip: " + ip);
        return new Pair<>(cloudConfigUrl, ip);
    }

    /**
     * 提取指定 url 的 host 部分
     */
    public static String extractHost(String endPointUrl) {
        try {
            return endPointUrl.substring(endPointUrl.indexOf("://") + 3, endPointUrl.indexOf("/", endPointUrl.indexOf("://") + 3));
        } catch (Throwable ignore) { }
        return null;
    }

}
