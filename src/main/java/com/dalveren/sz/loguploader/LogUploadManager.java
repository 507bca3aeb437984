/*
 * Fetches per-user log upload configs from a server and, for each matching config, zips the log
 * files in its time window and hands the zip to an UploadManager. One instance, made on first
 * getInstance, builds its archiver and uploader on a background thread. requestConfigs signs and
 * sends the request and has the response parsed on a background thread; parseConfigData keeps the
 * matching configs and uploads the first, and each upload success in uploadCallback moves
 * configIndex to the next config until the list runs out. The configs list and configIndex are the
 * state shared by these steps.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.loguploader.net.continuedtransmission.UploadManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.http.HttpRequester;
import app.http.Marker;
import app.http.ResponseCallback2;
import app.http.UrlUtils;
import app.util.KeyProvider;
import logging.AnalyticsTracker;
import logging.Logger;
import security.SignUtils;
import security.TimeUtils;
import xlog.LogArchiver;

import okhttp3.OkHttpClient;

public class LogUploadManager {
    public static final String TAG = "b";
    /**
     * Shared with the uploader; each requestConfigs call gives it the caller's OkHttpClient.
     */
    public HttpRequester httpClient;
    public UploadManager uploader;
    public LogArchiver logArchiver;
    /**
     * Configs for the current user, cleared on each successful config response and refilled by
     * parseConfigData.
     */
    public List<UploadConfigParam.Data.Configs> configs = new ArrayList();
    /**
     * Position in configs of the config being uploaded; set back to 0 before parsing and after the
     * last upload.
     */
    public int configIndex = 0;
    /**
     * Path of the zip handed to the uploader, or empty when no log files matched.
     */
    public String uploadLogPath;
    /**
     * timestamp, nonce and signature hold the values used to sign the most recent config request.
     */
    public String timestamp;
    public String nonce;
    public String signature;

    public LogUploadManager() {
        this.httpClient = new HttpRequester();

        // logArchiver and uploader stay null until this background task has run, so zipAndUpload
        // and the upload callback depend on it having finished.
        TaskManager2.postOnHeavyThread(LogUploadManager.this::initOnBackground);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the manager and its background
     * setup are created then, once per process.
     */
    public static class SingletonHolder {
        public static LogUploadManager instance = new LogUploadManager();

        public static LogUploadManager getInstance() {
            return SingletonHolder.instance;
        }
    }

    public static LogUploadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private void initOnBackground() {
        this.initUploader(UploaderConfig.getAppContext());
    }

    /**
     * uploadCallback is a field initializer, which runs before the constructor body, so it is
     * already non-null when registered here.
     */
    public final void initUploader(Context context) {
        this.logArchiver = new LogArchiver();
        this.uploader = new UploadManager(context, this.httpClient);
        this.uploader.setListener(this.uploadCallback);
    }

    /**
     * Chains uploads: with three matching configs, successes move configIndex from 0 to 1 to 2,
     * each starting the next zip, and the third sets it back to 0 and passes a non-empty serialNo
     * to the archiver's deleteFile. onFailure starts nothing and leaves configIndex where it is.
     */
    public UploadManager.UploadListener uploadCallback = new UploadManager.UploadListener() {
        @Override
        public void onSuccess(String serialNo) {
            ++LogUploadManager.this.configIndex;
            if (LogUploadManager.this.configIndex < LogUploadManager.this.configs.size()) {
                LogUploadManager.this.zipAndUpload((UploadConfigParam.Data.Configs) LogUploadManager.this.configs.get(LogUploadManager.this.configIndex));
            } else {
                LogUploadManager.this.configIndex = 0;
                if (!TextUtils.isEmpty(serialNo)) {
                    LogUploadManager.this.logArchiver.deleteFile(serialNo);
                }
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Builds the request parameters, signs their query string with a key from KeyProvider, adds
     * the result as signature and sends the request to the collector host's config-list path.
     * Nothing is sent when both user id and phone are empty.
     */
    public void requestConfigs(Marker marker, OkHttpClient okHttpClient) {
        this.prepareRequest(marker);
        this.httpClient.setHttpClient(okHttpClient);
        String appBundleId = UploaderConfig.getAppContext().getPackageName();
        String uid = UploaderConfig.getUserId();
        String userPhone = UploaderConfig.getUserPhone();
        Logger.debug(TAG, "appBundleId :" + appBundleId + " ,uid :" + uid + ", userPhone :" + userPhone);
        // Either value is enough; a null phone is left out of the parameters, while a null user id
        // is still put in the map.
        if (!TextUtils.isEmpty(uid) || !TextUtils.isEmpty(userPhone)) {
            this.nonce = SignUtils.randomString(20);
            this.timestamp = TimeUtils.currentTimestamp();
            HashMap<String, Object> originalParams = new HashMap();
            originalParams.put("app_bundle_id", appBundleId);
            originalParams.put("user_id", uid);
            if (userPhone != null) {
                originalParams.put("phone", userPhone);
            }

            originalParams.put("access_key", KeyProvider.getThirdKey());
            originalParams.put("timestamp", this.timestamp);
            originalParams.put("nonstr", this.nonce);
            // The signature covers every parameter added up to this point, which is why signature
            // itself is added only afterwards.
            String queryString = UrlUtils.toQueryString(originalParams);
            this.signature = SignUtils.sign(queryString, KeyProvider.getFourthKey());
            originalParams.put("signature", this.signature);
            // The path is appended to the host exactly as given, with no separator added; with no
            // parameters set the host part is empty.
            String uploadConfigUrl = LogEnvironment.getLogCollectorUrl() + "app/get_log_config_list";
            String reallyRequestUrl = UrlUtils.buildUrl(uploadConfigUrl, originalParams);
            // the query carries the access key and signature, so only the base url is logged
            Logger.debug(TAG, "reallyRequestUrl = " + uploadConfigUrl);
            this.httpClient.request(reallyRequestUrl, new HashMap(), new ResponseCallback2() {
                @Override
                public void onSuccess(final String response) {
                    Logger.info(TAG, "get upload config success " + response);
                    // Clearing and resetting here, before parsing starts on another thread, drops
                    // the configs of any earlier response.
                    LogUploadManager.this.configs.clear();
                    LogUploadManager.this.configIndex = 0;
                    // Parsing runs on the io scheduler rather than on the thread that delivered
                    // the response.
                    TaskManager2.postOnHeavyThread(new Runnable() {
                        public void run() {
                            this.parseResponse(response);
                        }

                        private void parseResponse(String response) {
                            LogUploadManager.this.parseConfigData(response);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    Logger.error(TAG, "get upload config onFail  error " + error);
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            Logger.error(TAG, "error  and return cause uid and userPhone is empty");
        }
    }

    /**
     * Keeps only configs whose user id or phone matches the current user, applies the first one's
     * log level and starts uploading it. A null user id or phone in a config does not match. Any
     * exception, including a non-numeric log level, is logged and drops the rest.
     */
    public final void parseConfigData(String response) {
        try {
            Gson gson = new Gson();
            UploadConfigParam resultParam = gson.fromJson(response, UploadConfigParam.class);
            // Missing data stops here; a data block with no configs list makes the size call below
            // throw, which the catch logs.
            if (null == resultParam || resultParam.getData() == null) {
                Logger.info(TAG, "parseConfigData return cause  null == resultParam");
                return;
            }

            Logger.info(TAG, "resultParam :" + resultParam.toString());
            String userPhone = UploaderConfig.getUserPhone();
            Logger.info(TAG, "resultParam size " + resultParam.getData().getConfigs().size());
            Iterator iterator = resultParam.getData().getConfigs().iterator();

            while (iterator.hasNext()) {
                UploadConfigParam.Data.Configs config = (UploadConfigParam.Data.Configs) iterator.next();
                if ((config.getUserId() != null && config.getUserId().equals(UploaderConfig.getUserId())) || (config.getPhone() != null && config.getPhone().equals(userPhone))) {
                    this.configs.add(config);
                }
            }

            if (!this.configs.isEmpty()) {
                // configIndex was reset to 0 before parsing, so the level comes from the first
                // matching config; a value of "3" sets level 3.
                int logLevel = Integer.parseInt(((UploadConfigParam.Data.Configs) this.configs.get(this.configIndex)).getLogLevel());
                AnalyticsTracker.getInstance().setLogLevel(logLevel);
                this.zipAndUpload((UploadConfigParam.Data.Configs) this.configs.get(this.configIndex));
            }
        } catch (Throwable e) {
            Logger.error(TAG, "parse resultParam fail");
        }

    }

    /**
     * Collects log files between the config's start and end times from the tracker's log directory
     * and from every extra path, zips them into Log.zip in that directory and starts an upload
     * tagged with the config id. Any Log.zip left from earlier is deleted first, and when no files
     * match the upload is started with an empty path.
     */
    public final void zipAndUpload(UploadConfigParam.Data.Configs config) {
        String startTime = this.formatTime(config.getStartTime());
        String endTime = this.formatTime(config.getEndTime());
        String logDir = AnalyticsTracker.getInstance().getLogDir();
        String logFileType = AnalyticsTracker.getInstance().getLogNamePrefix();
        String logZipFilePath = logDir + "/Log.zip";
        Logger.info(TAG, "logZipFilePath " + logZipFilePath);
        this.logArchiver.deleteFile(logZipFilePath);
        List<File> resultLogFiles = this.logArchiver.collectLogFiles(logDir, startTime, endTime, logFileType);
        // A null result from the archiver is treated as no files.
        if (resultLogFiles == null) {
            resultLogFiles = new ArrayList();
        }

        List<String> extraLogPaths = UploaderConfig.getExtraLogPaths();

        for (int i = 0; i < extraLogPaths.size(); ++i) {
            List<File> externalResultLogFiles = this.logArchiver.collectLogFiles(extraLogPaths.get(i), startTime, endTime, logFileType);
            if (externalResultLogFiles != null && externalResultLogFiles.size() > 0) {
                ((List) resultLogFiles).addAll(externalResultLogFiles);
            }
        }

        if (!((List) resultLogFiles).isEmpty()) {
            File zipFile = new File(logZipFilePath);
            this.logArchiver.zipFiles((List) resultLogFiles, zipFile);
            this.uploadLogPath = logZipFilePath;
        } else {
            this.uploadLogPath = "";
        }

        Logger.info(TAG, "configId :" + config.getConfigId() + ",mUploadLogPath = " + this.uploadLogPath);
        this.uploader.startUpload(this.uploadLogPath, config.getConfigId());
    }

    // timestamps from the server are in seconds
    public final String formatTime(long timestamp) {
        // Converts seconds to the milliseconds Date expects, so 1 becomes 1000; the text uses the
        // device's default time zone with every field separated by dashes.
        long ts = timestamp * 1000L;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        return dateFormat.format(new Date(ts));
    }

    public final void prepareRequest(Marker marker) {
    }

}
