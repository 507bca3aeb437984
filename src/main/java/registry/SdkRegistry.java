/*
 * Keeps one process-wide ModuleRegistry in a static field and installs it through setRegistry. The
 * first accepted call fills missing modules with defaults via fillDefaults; later calls merge only
 * the non-null modules of the new registry into the current one. After each install,
 * configureReporting sets up the tracking library when the report module is a TrackingReporter,
 * and the result is logged with describeModules adding application and user details.
 */
package registry;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;
import com.dalveren.sz.mmsregistry.modules.ApplicationModuleInfo;

import app.network3.DefaultLogger;
import app.network3.HttpClientProvider;
import app.network3.ThreadPoolProvider;
import app.network3.TrackingReporter;

import modules.EmptyUserModule;
import modules.UserModule;

import tracker.Tracker;

import trackerconfig.TrackingConfig;

import trackingkit.TrackingKit;

import app.device.MmsLog;
import app.device.ModuleFactory;
import app.device.ReportUtils;

public class SdkRegistry {
    /**
     * Null until the first accepted setRegistry call, so getRegistry returns null before then.
     */
    public static ModuleRegistry registry;

    public static ModuleRegistry getRegistry() {
        return registry;
    }

    public static void setRegistry(ModuleRegistry moduleRegistry) {
        // A null argument leaves the current registry alone and skips reporting setup and logging.
        if (moduleRegistry == null) {
            return;
        }
        if (registry == null) {
            // Defaults are filled only on this first install; later calls take the merge path, so
            // a report module skipped at first because the context was null is not added when a
            // context arrives later.
            registry = fillDefaults(moduleRegistry);
        } else {
            // Non-null modules of the new registry replace the current ones
            registry = registry.toBuilder()
                    .setContext(moduleRegistry.getContext())
                    .setUserInfoModule(moduleRegistry.getUserInfoModule())
                    .setApplicationModule(moduleRegistry.getApplicationModule())
                    .setLogModule(moduleRegistry.getLogModule())
                    .setReportModule(moduleRegistry.getReportModule())
                    .setNetworkModule(moduleRegistry.getNetworkModule())
                    .setExecutorServiceModule(moduleRegistry.getExecutorServiceModule())
                    .setOptionalModule(moduleRegistry.getOptionalModule())
                    .setAbTestModule(moduleRegistry.getAbTestModule())
                    .build();
        }
        // Runs after every accepted call, so Tracker.configure and TrackingKit.init run again each
        // time the report module is still a TrackingReporter.
        configureReporting();
        MmsLog.logInfo("MmsSDK", "setRegistry " + registry.toString() + ", 补充 appAndUserInfoPrintStr: "
                + describeModules(registry.getApplicationModule(), registry.getUserInfoModule()));
    }

    /**
     * Adds a default only where the given module is null; the reporting default also needs a
     * context and ReportUtils.hasTrackingKit(). Defaults pass through the Builder setters, so the
     * network and executor defaults are kept only if their client or executor service is non-null.
     * Context, feature and A/B modules get no default.
     */
    public static ModuleRegistry fillDefaults(ModuleRegistry moduleRegistry) {
        ModuleRegistry.Builder builder = moduleRegistry.toBuilder();
        if (moduleRegistry.getApplicationModule() == null) {
            builder.setApplicationModule(new ApplicationModuleInfo.ApplicationModuleBuilder().build());
        }
        if (moduleRegistry.getUserInfoModule() == null) {
            builder.setUserInfoModule(new EmptyUserModule.Builder().build());
        }
        if (moduleRegistry.getLogModule() == null) {
            builder.setLogModule(new DefaultLogger());
        }
        if (moduleRegistry.getReportModule() == null && moduleRegistry.getContext() != null && ReportUtils.hasTrackingKit()) {
            builder.setReportModule(new TrackingReporter(moduleRegistry.getContext()));
        }
        if (moduleRegistry.getNetworkModule() == null) {
            builder.setNetworkModule(new HttpClientProvider());
        }
        if (moduleRegistry.getExecutorServiceModule() == null) {
            builder.setExecutorServiceModule(new ThreadPoolProvider());
        }
        return builder.build();
    }

    /**
     * Expects registry to be non-null, which setRegistry ensures before calling; matches a
     * TrackingReporter or any subclass.
     */
    public static void configureReporting() {
        if (registry.getReportModule() instanceof TrackingReporter && ReportUtils.hasTrackingKit()) {
            Tracker.configure(new TrackingConfig.Builder()
                    .setUserModule(ModuleFactory.createUserModule())
                    .setDomainModule(ModuleFactory.createDomainModule())
                    .setLogModule(ModuleFactory.createLogModule())
                    .setHttpModule(ModuleFactory.createHttpModule())
                    .build());
            TrackingKit.init(registry.getContext());
        }
    }

    /**
     * Skips ApplicationModuleInfo and EmptyUserModule instances, the default types fillDefaults
     * installs, and returns an empty string when neither module is described.
     */
    public static String describeModules(ApplicationModule applicationModule, UserModule userInfoModule) {
        StringBuilder sb = new StringBuilder();
        if (applicationModule != null && !(applicationModule instanceof ApplicationModuleInfo)) {
            sb.append(" ApplicationModule{regionDomain='" + applicationModule.getRegionDomain() + "', appEnvironment=" + applicationModule.getEnvironment() + ", appRegion=" + applicationModule.getRegion() + ", appVersion='" + applicationModule.getAppVersion() + "', appDeviceId='" + applicationModule.getDeviceId() + "'}");
        }
        if (userInfoModule != null && !(userInfoModule instanceof EmptyUserModule)) {
            // The token value is never printed: it shows as *** when present and null otherwise.
            sb.append(" UserInfoModule{userId=" + userInfoModule.getUserId() + ", token='" + (userInfoModule.getToken() != null ? "***" : null) + "'}");
        }
        return sb.toString();
    }
}
