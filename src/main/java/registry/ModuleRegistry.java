/*
 * Holds one set of SDK service modules and builds or copies it through a nested Builder. The
 * Builder setters are the only place that filters input: each ignores null, and the network and
 * executor setters also ignore modules whose client or executor service is null. build() copies
 * the builder's fields into a new registry with no further checks, and toBuilder() copies them
 * back. A registry is therefore edited by taking a builder, setting the changed modules and
 * building again, though the public fields on both classes can also be written directly, skipping
 * the checks.
 */
package registry;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveren.sz.mmsregistry.modules.ApplicationModule;

import modules.AbModule;
import modules.ExecutorModule;
import modules.FeatureModule;
import modules.Logger2;
import modules.NetworkModule;
import modules.ReportModule;
import modules.UserModule;

/**
 * Every field is public and non-final, so a built registry can still be changed in place; the
 * instance getters and the static getX(registry) accessors read the same fields.
 */
public class ModuleRegistry {
    /**
     * The suppression covers keeping a Context in a field; when set through Builder.setContext the
     * value is the application context.
     */
    @SuppressLint({"StaticFieldLeak"})
    public Context context;
    public ApplicationModule applicationModule;
    public UserModule userInfoModule;
    public Logger2 logModule;
    public ReportModule reportModule;
    public NetworkModule networkModule;
    public ExecutorModule executorServiceModule;
    public FeatureModule optionalModule;
    public AbModule abTestModule;

    /**
     * Copies each builder field as is, nulls included, through the Builder's static accessors, so
     * any module not set on the builder is null here.
     */
    public ModuleRegistry(Builder builder) {
        context = Builder.getContext(builder);
        applicationModule = Builder.getApplicationModule(builder);
        userInfoModule = Builder.getUserInfoModule(builder);
        logModule = Builder.getLogModule(builder);
        reportModule = Builder.getReportModule(builder);
        networkModule = Builder.getNetworkModule(builder);
        executorServiceModule = Builder.getExecutorServiceModule(builder);
        optionalModule = Builder.getOptionalModule(builder);
        abTestModule = Builder.getAbTestModule(builder);
    }

    public AbModule getAbTestModule() {
        return abTestModule;
    }

    public ApplicationModule getApplicationModule() {
        return applicationModule;
    }

    public Context getContext() {
        return context;
    }

    public ExecutorModule getExecutorServiceModule() {
        return executorServiceModule;
    }

    public Logger2 getLogModule() {
        return logModule;
    }

    public NetworkModule getNetworkModule() {
        return networkModule;
    }

    public FeatureModule getOptionalModule() {
        return optionalModule;
    }

    /**
     * Returns a builder preloaded with this registry's modules; since the setters skip nulls,
     * passing null afterwards keeps the copied value and no setter can clear a module.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public ReportModule getReportModule() {
        return reportModule;
    }

    public UserModule getUserInfoModule() {
        return userInfoModule;
    }

    /**
     * Relies on each module's own toString; a null module prints as null.
     */
    @Override
    public String toString() {
        return "MmsSDKRegistry{context=" + context + ", applicationModule=" + applicationModule + ", userInfoModule=" + userInfoModule + ", logModule=" + logModule + ", reportModule=" + reportModule + ", networkModule=" + networkModule + ", executorServiceModule=" + executorServiceModule + ", optionalModule=" + optionalModule + ", abTestModule=" + abTestModule + "}";
    }

    /**
     * Mutable builder whose setters return this for chaining; it can be built more than once, each
     * build taking the field values current at that moment.
     */
    public static final class Builder {
        public Context context;
        public ApplicationModule applicationModule;
        public UserModule userInfoModule;
        public Logger2 logModule;
        public ReportModule reportModule;
        public NetworkModule networkModule;
        public ExecutorModule executorServiceModule;
        public FeatureModule optionalModule;
        public AbModule abTestModule;

        /**
         * Starts with every module null; build() with no setters gives a registry of nulls.
         */
        public Builder() {
        }

        /**
         * Copies fields directly rather than through the setters, so nulls and modules the setters
         * would reject carry over unchanged.
         */
        public Builder(ModuleRegistry moduleRegistry) {
            context = ModuleRegistry.getContext(moduleRegistry);
            applicationModule = ModuleRegistry.getApplicationModule(moduleRegistry);
            userInfoModule = ModuleRegistry.getUserInfoModule(moduleRegistry);
            logModule = ModuleRegistry.getLogModule(moduleRegistry);
            reportModule = ModuleRegistry.getReportModule(moduleRegistry);
            networkModule = ModuleRegistry.getNetworkModule(moduleRegistry);
            executorServiceModule = ModuleRegistry.getExecutorServiceModule(moduleRegistry);
            optionalModule = ModuleRegistry.getOptionalModule(moduleRegistry);
            abTestModule = ModuleRegistry.getAbTestModule(moduleRegistry);
        }

        /**
         * As in the other plain setters, null is ignored: setAbTestModule(null) after toBuilder()
         * leaves the copied A/B module in place.
         */
        public Builder setAbTestModule(AbModule abTestModule) {
            if (abTestModule != null) {
                this.abTestModule = abTestModule;
            }
            return this;
        }

        public Builder setApplicationModule(ApplicationModule applicationModule) {
            if (applicationModule != null) {
                this.applicationModule = applicationModule;
            }
            return this;
        }

        /**
         * No validation; a module still null stays null in the registry.
         */
        public ModuleRegistry build() {
            return new ModuleRegistry(this);
        }

        /**
         * Stores context.getApplicationContext(), not the passed context itself, so short-lived
         * contexts are not retained.
         */
        public Builder setContext(Context context) {
            // A null context is ignored and the previous one kept.
            if (context != null) {
                this.context = context.getApplicationContext();
            }
            return this;
        }

        /**
         * Accepts the module only when it and its getExecutorService() are non-null, checked once
         * at set time; otherwise the previous executor module, possibly null, stays.
         */
        public Builder setExecutorServiceModule(ExecutorModule executorServiceModule) {
            if (executorServiceModule != null && executorServiceModule.getExecutorService() != null) {
                this.executorServiceModule = executorServiceModule;
            }
            return this;
        }

        public Builder setLogModule(Logger2 logModule) {
            if (logModule != null) {
                this.logModule = logModule;
            }
            return this;
        }

        /**
         * Same rule as the executor setter, using getClient(): a module whose client is null is
         * dropped without notice and the old network module stays.
         */
        public Builder setNetworkModule(NetworkModule networkModule) {
            if (!(networkModule == null || networkModule.getClient() == null)) {
                this.networkModule = networkModule;
            }
            return this;
        }

        public Builder setOptionalModule(FeatureModule optionalModule) {
            if (optionalModule != null) {
                this.optionalModule = optionalModule;
            }
            return this;
        }

        public Builder setReportModule(ReportModule reportModule) {
            if (reportModule != null) {
                this.reportModule = reportModule;
            }
            return this;
        }

        public Builder setUserInfoModule(UserModule userInfoModule) {
            if (userInfoModule != null) {
                this.userInfoModule = userInfoModule;
            }
            return this;
        }

        /**
         * Static accessors the ModuleRegistry constructor uses to read builder fields; a null
         * builder throws NullPointerException.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static ApplicationModule getApplicationModule(Builder builder) {
            return builder.applicationModule;
        }

        public static UserModule getUserInfoModule(Builder builder) {
            return builder.userInfoModule;
        }

        public static Logger2 getLogModule(Builder builder) {
            return builder.logModule;
        }

        public static ReportModule getReportModule(Builder builder) {
            return builder.reportModule;
        }

        public static NetworkModule getNetworkModule(Builder builder) {
            return builder.networkModule;
        }

        public static ExecutorModule getExecutorServiceModule(Builder builder) {
            return builder.executorServiceModule;
        }

        public static FeatureModule getOptionalModule(Builder builder) {
            return builder.optionalModule;
        }

        public static AbModule getAbTestModule(Builder builder) {
            return builder.abTestModule;
        }
    }

    /**
     * Static mirrors of the instance getters, used by Builder(ModuleRegistry); a null registry
     * throws NullPointerException.
     */
    public static Context getContext(ModuleRegistry moduleRegistry) {
        return moduleRegistry.context;
    }

    public static ApplicationModule getApplicationModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.applicationModule;
    }

    public static UserModule getUserInfoModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.userInfoModule;
    }

    public static Logger2 getLogModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.logModule;
    }

    public static ReportModule getReportModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.reportModule;
    }

    public static NetworkModule getNetworkModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.networkModule;
    }

    public static ExecutorModule getExecutorServiceModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.executorServiceModule;
    }

    public static FeatureModule getOptionalModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.optionalModule;
    }

    public static AbModule getAbTestModule(ModuleRegistry moduleRegistry) {
        return moduleRegistry.abTestModule;
    }
}
