/*
 * Looks up device, app, user and service values through the registry that SdkRegistry.getRegistry
 * returns at call time, caching none of them. When the registry, the module or the value is
 * absent, each getter falls back to a built-in provider, a platform value, an empty string, -1 or
 * null. The HTTP client, executor and reporter lookups prefer a registered module and otherwise
 * use default providers kept in nested holder classes. The other classes in this package build
 * their hosts, headers and preferences on these getters, so their results change once modules are
 * registered.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

import modules.AbModule;
import modules.ExecutorModule;
import modules.FeatureModule;
import modules.NetworkModule;
import modules.Logger2;
import modules.ReportModule;
import modules.ReportModule.ReportHeader;
import modules.UserModule;
import app.network3.HttpClientProvider;
import app.network3.DefaultLogger;
import app.network3.ThreadPoolProvider;
import registry.ModuleRegistry;
import registry.SdkRegistry;

public class MmsSdkUtils {

    /**
     * Each holder's static field is created when its class is first initialized, so a default
     * provider is built only when a fallback is first needed and is then reused for the life of
     * the process.
     */
    public static class ReporterHolder {
        public static final Logger2 reporter = new DefaultLogger();

        public static Logger2 getReporter() {
            return reporter;
        }
    }

    public static class ExecutorHolder {
        public static final ExecutorModule executor = new ThreadPoolProvider();

        public static ExecutorModule getExecutor() {
            return executor;
        }
    }

    public static class ClientHolder {
        public static final NetworkModule clientProvider = new HttpClientProvider();

        public static NetworkModule getClientProvider() {
            return clientProvider;
        }
    }

    public static String getRegion() {
        ApplicationModule module = getApplicationModule();
        return module != null ? module.getRegion() : "";
    }

    public static String getDeviceId() {
        ApplicationModule module = getApplicationModule();
        String deviceId = "";
        if (module != null) {
            deviceId = module.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        // Reached when there is no application module or the registered id is null or empty.
        return Build.SERIAL;
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.DEVICE;
    }

    public static long getUserId() {
        UserModule account = getAccount();
        // -1 marks a missing user module; a registered module's own value is returned as it is.
        return account != null ? account.getUserId() : -1;
    }

    public static String getAppId() {
        return getPackageName();
    }

    public static String getSdkVersion() {
        // This is the Android API level as text, for example "30", and ReportUtils uses it as the
        // OS version.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAbValue(String key) {
        String abValue = "";
        try {
            AbModule abModule = getAbModule();
            if (abModule != null) {
                String value = abModule.getAbValue(key);
                if (value != null) {
                    abValue = value;
                }
            }
        } catch (Throwable e) {
            MmsLog.logError("MmsSDKUtils", "getABValueByName 失败, e = " + e);
        }
        return abValue;
    }

    public static String getToken() {
        UserModule account = getAccount();
        return account != null ? account.getToken() : "";
    }

    public static String getAppVersionName() {
        ApplicationModule applicationModule = getApplicationModule();
        return applicationModule != null ? applicationModule.getAppVersion() : "";
    }

    public static String getAppChannel() {
        ApplicationModule module = getApplicationModule();
        if (module != null) {
            String channel = module.getAppChannel();
            // Null and empty channels both become "", so this method never returns null.
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        }
        return "";
    }

    /**
     * A null at any step (registry, module or client) drops to the built-in provider, so a
     * registered module that returns null still yields a client.
     */
    public static OkHttpClient getHttpClient() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        if (registry != null) {
            NetworkModule provider = registry.getNetworkModule();
            if (provider != null) {
                OkHttpClient client = provider.getClient();
                if (client != null) {
                    return client;
                }
            }
        }
        return ClientHolder.getClientProvider().getClient();
    }

    public static ExecutorService getExecutorService() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        if (registry != null) {
            ExecutorModule executorModule = registry.getExecutorServiceModule();
            if (executorModule != null) {
                ExecutorService service = executorModule.getExecutorService();
                if (service != null) {
                    return service;
                }
            }
        }
        return ExecutorHolder.getExecutor().getExecutorService();
    }

    /**
     * Logs nothing when the lookup fails, since MmsLog routes through this method; with nothing
     * registered, the holder's DefaultLogger is returned.
     */
    public static Logger2 getReporter() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        if (registry != null) {
            Logger2 reporter = registry.getLogModule();
            if (reporter != null) {
                return reporter;
            }
        }
        return ReporterHolder.getReporter();
    }

    public static FeatureModule getFeatureProvider() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        return registry != null ? registry.getOptionalModule() : null;
    }

    /**
     * Returns the registered Context's application context rather than that Context itself; a
     * missing one is logged as an error on every call.
     */
    public static Context getAppContext() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        if (registry != null) {
            Context context = registry.getContext();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    return applicationContext;
                }
            }
        }
        MmsLog.logError("MmsSDKUtils", "getAppContext()失败！请先在MmsSDK中注册Context！");
        return null;
    }

    public static Set<String> getAbKeys() {
        FeatureModule featureModule = getFeatureProvider();
        return featureModule != null ? featureModule.getKeys() : null;
    }

    public static String getPackageName() {
        Context context = getAppContext();
        // An empty package name here also makes getAppId empty until a Context is registered.
        return context != null ? context.getPackageName() : "";
    }

    public static void report(ReportHeader header, byte[] body) {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        if (registry != null) {
            ReportModule reportModule = registry.getReportModule();
            if (reportModule != null) {
                try {
                    // A report module that throws is logged with its toString and the exception,
                    // then swallowed, so report never throws to its caller.
                    reportModule.report(header, body);
                } catch (Throwable e) {
                    MmsLog.logErrorWithThrowable("MmsSDKUtils", "report failed by " + reportModule, e);
                }
                // Returning here keeps a call to a registered module, successful or not, from also
                // logging the missing-module error below.
                return;
            }
        }
        MmsLog.logError("MmsSDKUtils", "report不执行，请先在MmsSDK中注册ReportModule！");
    }

    public static String getEnvType() {
        ApplicationModule module = getApplicationModule();
        if (module != null) {
            ApplicationModule.EnvType type = module.getEnvironment();
            // Null and ENV_UNKNOWN both map to "", which ModuleFactory and RegionDomains treat as
            // no environment prefix.
            if (type != null && type != ApplicationModule.EnvType.ENV_UNKNOWN) {
                return type.getValue();
            }
        }
        return "";
    }

    public static ApplicationModule getApplicationModule() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        return registry != null ? registry.getApplicationModule() : null;
    }

    public static AbModule getAbModule() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        return registry != null ? registry.getAbTestModule() : null;
    }

    public static UserModule getAccount() {
        ModuleRegistry registry = SdkRegistry.getRegistry();
        return registry != null ? registry.getUserInfoModule() : null;
    }
}
