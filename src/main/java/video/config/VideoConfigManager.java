/*
 * Holds the video SDK's configuration as a lazily created singleton. init gives the parser a
 * listener and schedules refreshConfig five seconds later. refreshConfig first reads the cached
 * file, then fetches from the network when no config is loaded or the saved interval has passed.
 * The inner listener's onModelChanged is the only place in this class that sets the push, play,
 * convert, common and configure models. The query methods read those models and fall back to fixed
 * defaults when a model or its extension is null.
 */
package video.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.loguploader.PrefsHelper;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonNetApi;
import com.dalveren.szconfigurationcenter.network.CommonNetworkCallback;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;
import com.dalveren.szconfigurationcenter.network.model.SSZCommonModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import config.video.SSZVideoConfigParser;
import scheduler.TaskScheduler;

import java.io.File;

public class VideoConfigManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands a partly built instance to
     * another thread.
     */
    public static volatile VideoConfigManager sInstance;
    public int retryCount;
    public SSZPushSdkModel pushModel;
    public SSZPlaySdkModel playModel;
    public SSZConvertSdkModel convertModel;
    public SSZCommonModel commonModel;
    /**
     * Stays null until the listener receives a code-11 SSZConfigureData. init and refreshConfig
     * treat null as meaning nothing has been loaded.
     */
    public SSZConfigureData configData;
    public SSZVideoConfigParser configLoader;
    public final ConfigListenerImpl listener;

    public static VideoConfigManager getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            synchronized (VideoConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoConfigManager();
                }
            }
        }
        return sInstance;
    }

    public VideoConfigManager() {
        this.retryCount = 0;
        this.listener = new ConfigListenerImpl();
        this.configLoader = new SSZVideoConfigParser();
    }

    /**
     * Does nothing once configData is set. Otherwise it connects the listener to the parser before
     * scheduling, so models parsed during the delayed refresh reach this manager. The refresh runs
     * 5 * 1000 = 5000 ms later.
     */
    public void init() {
        if (this.configData == null) {
            this.configLoader.setCallback(listener);

            TaskScheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshConfig();
                }
            }, 5 * 1000);
        }
    }

    /**
     * Runs the local file through the parser before deciding on a network fetch, so a cached
     * config that has not expired avoids the request. It needs SdkContextHolder to already hold an
     * instance, because it reads preferences through that context without a null check.
     */
    private void refreshConfig() {
        loadLocalConfig();
        // Captured before the request and saved as the update time on success, so expiry is
        // measured from when the fetch began. For example, saved time 1,000,000 ms, now 1,400,000
        // ms and interval 300,000 ms give a gap of 400,000 > 300,000, so a fetch happens. With no
        // saved values both default to 0, so any positive clock forces a fetch. Math.abs also
        // forces a fetch when the clock has moved back by more than the interval.
        final long time = System.currentTimeMillis();
        new StringBuilder().append("diff Time = ")
                .append(Math.abs(PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).getLong("sszconfig_update_time", 0L) - time));
        new StringBuilder().append("current Time = ")
                .append(PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).getLong("sszconfig_update_time", 0L));
        // fetch from the network when nothing is loaded or the saved config has expired
        if (configData == null || (Math.abs(PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).getLong("sszconfig_update_time", 0L) - time)
                > PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).getLong("update_interval", 0L))) {
            // Order inside the callback matters: the response is parsed first, then configData is
            // checked, then the player values are copied. The later steps depend on fields set
            // during parsing.
            CommonNetApi.getInstance().getConfigData(CommonUtilsApi.getConfigUrl() + "sdkapi/v1/sdk_config", new CommonNetworkCallback() {
                @Override
                public void onResponse(final String s, final boolean b) {
                    // Null or empty responses are not parsed. The flag true marks network text,
                    // while loadLocalConfig passes false.
                    if (!TextUtils.isEmpty(s)) {
                        VideoConfigManager.this.configLoader.onResponse(s, true);
                    }
                    // Null here means neither the earlier local load nor this response produced an
                    // SSZConfigureData, so the cached file is tried again. The saved timestamps
                    // stay as they were.
                    if (VideoConfigManager.this.configData == null) {
                        loadLocalConfig();
                    } else {
                        // Saving the fetch time and the config's expire time is what lets the next
                        // refreshConfig skip the network. The expire time is compared directly
                        // against a millisecond clock difference.
                        PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).putLong("sszconfig_update_time", time);
                        PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).putLong("update_interval", VideoConfigManager.this.configData.getExpireTime());
                        new StringBuilder().append("expireTime = ").append(VideoConfigManager.this.configData.getExpireTime());
                        new StringBuilder().append(" config content from net: ").append(s).append("saveTime = ").append(time);
                    }
                    // Copies the player cache settings into preferences as ints under cacheSize,
                    // fragmentSize and playNonBlockOnCacheToggle. This step is skipped when there
                    // is no play model or extension, which leaves any earlier values in place.
                    if (VideoConfigManager.this.playModel != null && VideoConfigManager.this.playModel.getPlaySdkExtendModel() != null) {
                        final int cacheSize = VideoConfigManager.this.playModel.getPlaySdkExtendModel().getMMSPlayerMaxCacheSize();
                        PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).putInt("cacheSize", cacheSize);
                        new StringBuilder().append("MMSPLAYER_MAX_CACHE_SIZE: ").append(cacheSize).append(" MB");
                        final int fragmentSize = VideoConfigManager.this.playModel.getPlaySdkExtendModel().getMMSPlayerMaxFragmentSizeInCache();
                        PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).putInt("fragmentSize", fragmentSize);
                        new StringBuilder().append("MMSPLAYER_MAX_FRAGMENT_SIZE_IN_CACHE: ").append(fragmentSize).append(" MB");
                        final int playNonBlockOnCacheToggle = VideoConfigManager.this.playModel.getPlaySdkExtendModel().getMMSPlayerPlayNonBlockOnCacheToggle();
                        PrefsHelper.getInstance(SdkContextHolder.getInstance().getContext()).putInt("playNonBlockOnCacheToggle", playNonBlockOnCacheToggle);
                        new StringBuilder().append("MMSPLAYER_PLAY_NON_BLOCK_ON_CACHE_TOGGLE: ").append(playNonBlockOnCacheToggle);
                    }
                }
            });
        }
    }

    /**
     * Returns the blacklist from the extension of the matching scene's model. It returns null when
     * the model or extension is missing, or for any scene without a case, such as SCENE_COMMON. A
     * null sceneType throws NullPointerException at the switch.
     */
    public CommonBlackListModel getBlackList(final SceneType sceneType) {
        switch (sceneType) {
            case SCENE_PUSH: {
                if (this.pushModel != null) {
                    final SSZPushSdkExtendModel extendModel = this.pushModel.getPushSdkExtendModel();
                    if (extendModel != null) {
                        return extendModel.getBlacklist();
                    }
                }
                break;
            }
            case SCENE_PLAYER: {
                if (this.playModel != null) {
                    final SSZPlaySdkExtendModel extendModel = this.playModel.getPlaySdkExtendModel();
                    if (extendModel != null) {
                        return extendModel.getBlacklist();
                    }
                }
                break;
            }
            case SCENE_CONVERT: {
                if (this.convertModel != null) {
                    final SSZConvertSdkExtendModel extendModel = this.convertModel.getConvertSdkExtendModel();
                    if (extendModel != null) {
                        return extendModel.getBlacklist();
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * A remote blacklist always decides when one is present. Without one, the four listed scenes
     * fall back to the built-in device list, so SCENE_COMMON is always judged by DeviceBlacklist.
     * Any other scene gives false.
     */
    public boolean isInBlackList(final SceneType sceneType) {
        final CommonBlackListModel blackList = this.getBlackList(sceneType);
        new StringBuilder().append("sceneType = ").append(sceneType);
        if (blackList != null) {
            return blackList.isInBlackList();
        }
        if (sceneType == SceneType.SCENE_PUSH || sceneType == SceneType.SCENE_PLAYER || sceneType == SceneType.SCENE_CONVERT || sceneType == SceneType.SCENE_COMMON) {
            Log.e("VideoConfig", "using default blackList.");
            return DeviceBlacklist.isBlacklistedDevice();
        }
        return false;
    }

    /**
     * Returns 0 when the convert model, its extension or the upload info is absent.
     */
    public int getUploadFailFileSize() {
        if (this.convertModel != null && this.convertModel.getConvertSdkExtendModel() != null) {
            final SSZVideoUploadModel uploadModel = this.convertModel.getConvertSdkExtendModel().getUploadVideoInfo();
            if (uploadModel != null) {
                return uploadModel.getFailFileSize();
            }
        }
        return 0;
    }

    /**
     * The extension is only checked for presence, and the count itself comes from the push or
     * convert model. Defaults to 1, which is also the result for SCENE_PLAYER and any other scene.
     */
    public int getRetryTimes(final SceneType sceneType) {
        switch (sceneType) {
            case SCENE_PUSH: {
                if (this.pushModel != null) {
                    final SSZPushSdkExtendModel extendModel = this.pushModel.getPushSdkExtendModel();
                    if (extendModel != null) {
                        return this.pushModel.getRetryTimes();
                    }
                }
                break;
            }
            case SCENE_CONVERT: {
                if (this.convertModel != null) {
                    final SSZConvertSdkExtendModel extendModel = this.convertModel.getConvertSdkExtendModel();
                    if (extendModel != null) {
                        return this.convertModel.getRetryTimes();
                    }
                }
                break;
            }
        }
        return 1;
    }

    /**
     * Hands the decision to the upload info's isVideoUploadNead. Returns false, meaning no upload,
     * whenever the convert model, its extension or the upload info is missing.
     */
    public boolean isVideoUploadNeeded(final int code, final int fileSize, final boolean isWifi) {
        if (this.convertModel != null && this.convertModel.getConvertSdkExtendModel() != null) {
            final SSZVideoUploadModel uploadModel = this.convertModel.getConvertSdkExtendModel().getUploadVideoInfo();
            if (uploadModel != null) {
                return uploadModel.isVideoUploadNead(code, fileSize, isWifi);
            }
        }
        return false;
    }

    /**
     * Reads filesDir/sszcdn/<environment>/sszsdkconfig, the same path that saveLocalConfig writes.
     * Non-empty text goes to the parser with the flag false. Does nothing when SdkContextHolder
     * has no instance yet.
     */
    public final void loadLocalConfig() {
        final SdkContext instance = SdkContextHolder.getInstance();
        if (instance != null) {
            final Context context = instance.getContext();
            final String envDir = CommonUtilsApi.getEnvironment();
            final String value = String.valueOf(context.getFilesDir());
            final String separator = File.separator;
            String content = CommonUtilsApi.readFileText(value + separator + "sszcdn" + separator + envDir + separator + "sszsdkconfig");
            new StringBuilder().append("read local video config file = ").append(content);
            if (!TextUtils.isEmpty(content)) {
                this.configLoader.onResponse(content, false);
            }
        }
    }

    /**
     * Writes the text to the file that loadLocalConfig reads. The two path builds must stay
     * identical, or the cached config is not found on the next load. Skipped when no SdkContext
     * exists.
     */
    public final void saveLocalConfig(final String s) {
        final SdkContext instance = SdkContextHolder.getInstance();
        if (instance != null) {
            final Context context = instance.getContext();
            final String envDir = CommonUtilsApi.getEnvironment();
            final String string = String.valueOf(context.getFilesDir()) + File.separator + "sszcdn" + File.separator + envDir + File.separator + "sszsdkconfig";
            new StringBuilder().append("save local video config file = ").append(s);
            CommonUtilsApi.writeFileText(string, s);
        }
    }

    /**
     * An inner class so it can assign the enclosing manager's model fields. It is the callback
     * that init gives to the parser.
     */
    public class ConfigListenerImpl implements ConfigListener {
        @Override
        public void onConfigReceived(final String s) {
            VideoConfigManager.this.saveLocalConfig(s);
        }

        @Override
        public void onModelChanged(final Object configureData, final int n) {
            switch (n) {
                case 1: {
                    if (configureData instanceof SSZPushSdkModel) {
                        pushModel = (SSZPushSdkModel) configureData;
                        break;
                    }
                    break;
                }
                case 2: {
                    if (configureData instanceof SSZConvertSdkModel) {
                        convertModel = (SSZConvertSdkModel) configureData;
                        break;
                    }
                    break;
                }
                case 3: {
                    if (configureData instanceof SSZPlaySdkModel) {
                        playModel = (SSZPlaySdkModel) configureData;
                        break;
                    }
                    break;
                }
                case 12: {
                    if (configureData instanceof SSZCommonModel) {
                        commonModel = (SSZCommonModel) configureData;
                        break;
                    }
                    break;
                }
                case 11: {
                    if (configureData instanceof SSZConfigureData) {
                        configData = (SSZConfigureData) configureData;
                        break;
                    }
                    break;
                }
            }
        }

        /**
         * Errors are ignored, and the manager keeps whatever models it already holds.
         */
        @Override
        public void onError(final int n, final String s) {
        }
    }
}
