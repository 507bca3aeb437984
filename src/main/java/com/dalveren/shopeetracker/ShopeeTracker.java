package com.dalveren.shopeetracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import app.lifecycle.ActivityLifecycleListener;
import app.tracking2.AnalyticsEvent;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.callbacks.TrackerLifecycleCallbacks;
import com.dalveren.shopeetracker.data.mmap.MMAPProcessor;
import com.dalveren.shopeetracker.eventhandler.EventSendScheduler;
import com.dalveren.shopeetracker.interfaces.TrackEventsLogger;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.mmp.DDLInterface;
import com.dalveren.shopeetracker.rcmd.RCMDStoreConfigInterface;
import com.dalveren.shopeetracker.utils.GsonUtils;
import com.dalveren.shopeetracker.utils.InstallUtil;
import com.dalveren.shopeetracker.utils.LoggerHandler;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * The event tracker's entry point: the host app builds it once with its endpoints, then hands it
 * the config and metadata hooks that every event reads.
 */
public final class ShopeeTracker {

    private static volatile ShopeeTracker instance;

    private final Context context;
    private final String configUrl;
    private final String trackingUrl;
    private final String apmsTrackingUrl;
    private final boolean enabled;
    private final boolean monitorEnabled;
    private final Function0<? extends OkHttpClient> httpClientProvider;
    private OkHttpClient httpClient;
    private volatile ShopeeTrackerConfigInterface configInstance;
    private volatile Function0<TrackingMeta> trackingMetaFunction;
    private volatile LoggerHandler handler;
    private volatile RCMDStoreConfigInterface rcmdStoreConfigInterface;
    private volatile DDLInterface ddlInterface;
    private volatile int startedActivities;
    private volatile MMAPProcessor ubtMMAPProcess;
    private volatile TrackEventsLogger trackLogger;
    private volatile boolean subProcessSender;
    private volatile boolean enableZstd;
    private volatile boolean enableReadValidateData;

    private ShopeeTracker(Builder builder) {
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.configUrl = builder.configUrl;
        this.trackingUrl = builder.trackingUrl;
        this.apmsTrackingUrl = builder.apmsTrackingUrl;
        this.enabled = builder.enabled;
        this.monitorEnabled = builder.monitorEnabled;
        this.httpClientProvider = builder.httpClientProvider;
    }

    /** Builds the tracker once; later calls keep the first one. */
    public static synchronized void initialize(Builder builder) {
        if (instance != null) {
            return;
        }
        ShopeeTracker tracker = new ShopeeTracker(builder);
        if (tracker.context instanceof Application) {
            ((Application) tracker.context).registerActivityLifecycleCallbacks(tracker.new ForegroundCallbacks());
            // automatic page views: a page starts on resume and ends on pause
            ((Application) tracker.context).registerActivityLifecycleCallbacks(new TrackerLifecycleCallbacks(new ActivityLifecycleListener()));
        }
        instance = tracker;
        // the periodic upload of stored batches
        EventSendScheduler.INSTANCE.startSchedule();
        // action_install, once for each new version installed
        InstallUtil.INSTANCE.handleInstallEventOnLaunch();
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static ShopeeTracker getInstance() {
        ShopeeTracker tracker = instance;
        if (tracker == null) {
            throw new IllegalStateException("ShopeeTracker.initialize must be called first");
        }
        return tracker;
    }

    public Context getContext() {
        return context;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getApmsTrackingUrl() {
        return apmsTrackingUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    /** The host's client when it gave one, else a plain client; made on first use. */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient client = httpClientProvider != null ? httpClientProvider.invoke() : null;
            httpClient = client != null ? client : new OkHttpClient();
        }
        return httpClient;
    }

    public ShopeeTrackerConfigInterface getConfigInstance() {
        return configInstance;
    }

    public void setConfigInstance(ShopeeTrackerConfigInterface configInstance) {
        this.configInstance = configInstance;
    }

    public void setTrackingMetaFunction(Function0<TrackingMeta> trackingMetaFunction) {
        this.trackingMetaFunction = trackingMetaFunction;
    }

    /** Asks the host for the current metadata; null until the host has set its function. */
    public TrackingMeta getTrackingMeta() {
        Function0<TrackingMeta> function = trackingMetaFunction;
        return function != null ? function.invoke() : null;
    }

    public LoggerHandler getHandler() {
        return handler;
    }

    public void setHandler(LoggerHandler handler) {
        this.handler = handler;
    }

    public RCMDStoreConfigInterface getRcmdStoreConfigInterface() {
        return rcmdStoreConfigInterface;
    }

    public void setRcmdStoreConfigInterface(RCMDStoreConfigInterface rcmdStoreConfigInterface) {
        this.rcmdStoreConfigInterface = rcmdStoreConfigInterface;
    }

    public DDLInterface getDdlInterface() {
        return ddlInterface;
    }

    public void setDdlInterface(DDLInterface ddlInterface) {
        this.ddlInterface = ddlInterface;
    }

    /** The memory-mapped event store when the host set one up; events go to the database otherwise. */
    public MMAPProcessor getUbtMMAPProcess() {
        return ubtMMAPProcess;
    }

    public void setUbtMMAPProcess(MMAPProcessor ubtMMAPProcess) {
        this.ubtMMAPProcess = ubtMMAPProcess;
    }

    public TrackEventsLogger getTrackLogger() {
        return trackLogger;
    }

    public void setTrackLogger(TrackEventsLogger trackLogger) {
        this.trackLogger = trackLogger;
    }

    /** Whether processes other than the main one may send events too. */
    public boolean enableSubProcessSender() {
        return subProcessSender;
    }

    public void setEnableSubProcessSender(boolean subProcessSender) {
        this.subProcessSender = subProcessSender;
    }

    public boolean isEnableZstd() {
        return enableZstd;
    }

    public void setEnableZstd(boolean enableZstd) {
        this.enableZstd = enableZstd;
    }

    public boolean isEnableReadValidateData() {
        return enableReadValidateData;
    }

    public void setEnableReadValidateData(boolean enableReadValidateData) {
        this.enableReadValidateData = enableReadValidateData;
    }

    /** Checks that a stored event reads back as JSON; a failure goes to the host's log handler. */
    public void readValidateData(AnalyticsEvent model) {
        String data = GsonUtils.toJson(model, false);
        try {
            GsonUtils.fromStringWithoutCatch(data);
        } catch (RuntimeException e) {
            LoggerHandler logHandler = handler;
            if (logHandler != null) {
                logHandler.info("TrackingSDK readValidateData failed: " + e);
            }
        }
    }

    /** True while at least one activity of the app is started. */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    private final class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static final class Builder {
        private final Context context;
        private String configUrl;
        private String trackingUrl;
        private String apmsTrackingUrl;
        private boolean enabled = true;
        private boolean monitorEnabled;
        private Function0<? extends OkHttpClient> httpClientProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public Builder setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
            return this;
        }

        public Builder setApmsTrackingUrl(String apmsTrackingUrl) {
            this.apmsTrackingUrl = apmsTrackingUrl;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setHttpClient(Function0<? extends OkHttpClient> httpClientProvider) {
            this.httpClientProvider = httpClientProvider;
            return this;
        }

        public Builder setMonitorEnabled(boolean monitorEnabled) {
            this.monitorEnabled = monitorEnabled;
            return this;
        }
    }
}
