/*
 * Creates anonymous implementations of the app.module2 interfaces that forward each call to
 * MmsSdkUtils, so every answer reflects the modules registered at that moment rather than at
 * creation.
 */
package app.device;

import android.text.TextUtils;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;

import okhttp3.OkHttpClient;

import app.module2.DomainModule;
import app.module2.HttpClientModule;
import app.module2.LogModule2;
import app.module2.UserInfoModule2;

public class ModuleFactory {
    public static DomainModule createDomainModule() {
        return new DomainModule() {
            @Override
            public String getBaseUrl() {
                // An empty region yields null; otherwise a mapped code such as "SG" becomes
                // "market-sg.example", and a code missing from the map is used as the host
                // unchanged.
                String region = MmsSdkUtils.getRegion();
                if (!TextUtils.isEmpty(region)) {
                    if (RegionDomains.regionDomains.containsKey(region)) {
                        region = RegionDomains.regionDomains.get(region);
                    }
                    // Only for the test, UAT or staging environment is the type's value added in
                    // front with a dot, so "SG" under staging gives that value, a dot and
                    // "market-sg.example".
                    String envType = MmsSdkUtils.getEnvType();
                    if (!TextUtils.isEmpty(envType) && (
                            TextUtils.equals(envType, ApplicationModule.EnvType.ENV_TEST.getValue())
                                    || TextUtils.equals(envType, ApplicationModule.EnvType.ENV_UAT.getValue())
                                    || TextUtils.equals(envType, ApplicationModule.EnvType.ENV_STAGING.getValue()))
                    ) {
                        region = envType + "." + region;
                    }
                    // The region's mapped domain is used as the host.
                    return "https://" + region + "/";
                }
                // Unlike RegionDomains.getRegionDomain, there is no channel or SG fallback and no
                // preference is written, so callers need to handle null.
                return null;
            }

            @Override
            public String getEnvType() {
                return MmsSdkUtils.getEnvType();
            }

            @Override
            public String getSdkVersion() {
                return MmsSdkUtils.getSdkVersion();
            }

            @Override
            public String getDeviceId() {
                return MmsSdkUtils.getDeviceId();
            }

            @Override
            public String getAppChannel() {
                return MmsSdkUtils.getAppChannel();
            }

            @Override
            public String getAppVersion() {
                return MmsSdkUtils.getAppVersionName();
            }
        };
    }

    public static LogModule2 createLogModule() {
        return new LogModule2() {
            @Override
            public void log(int level, String tag, String msg, Throwable throwable) {
                // The reporter is resolved again for each log, so a log module registered after
                // this object was created is still used.
                MmsSdkUtils.getReporter().log(level, tag, msg, throwable);
            }
        };
    }

    public static HttpClientModule createHttpModule() {
        return new HttpClientModule() {
            @Override
            public OkHttpClient getOkHttpClient() {
                // Never caches the client; each call repeats MmsSdkUtils' lookup of the registered
                // client or the default one.
                return MmsSdkUtils.getHttpClient();
            }
        };
    }

    public static UserInfoModule2 createUserModule() {
        return new UserInfoModule2() {
            @Override
            public long getUserId() {
                return MmsSdkUtils.getUserId();
            }
        };
    }
}
