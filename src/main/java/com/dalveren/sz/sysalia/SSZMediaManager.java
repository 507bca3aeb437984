/*
 * Process-wide singleton that creates media jobs, keeps them in a map keyed by job id, and opens
 * the picker and edit pages for them. createMediaJob must run first: it makes the id, writes it
 * into the config and stores the job. Methods that look a job up do nothing when it is missing;
 * the edit-page opener also logs a warning. Removing a job schedules deletion of its temporary
 * cache files. The cache and directory helpers need SysaLiaSupportLibrary to be initialized.
 */
package com.dalveren.sz.sysalia;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.SSZMediaEditData;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaActivity;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import app.media.util.MediaDirs;
import app.media.util.MediaLog;
import app.media.util.ThrottleTimer;
import app.seltetix.CompressTask;
import app.resource.MediaEditToolCallback;

import json.GsonHolder;

import event.ClosePageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import async.AsyncExecutor;

import org.greenrobot.eventbus.EventBus;

import app.navigator.core.IntentUtils;

public class SSZMediaManager {

    /**
     * volatile makes other threads see a fully built instance under double-checked locking.
     */
    private static volatile SSZMediaManager instance;

    /**
     * Entries are added by createMediaJob and stay until removeJob.
     */
    private HashMap<String, SSZMediaJob> jobMap;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two racing
     * threads from both creating one.
     */
    public static SSZMediaManager getInstance() {
        if (instance == null) {
            synchronized (SSZMediaManager.class) {
                if (instance == null) {
                    instance = new SSZMediaManager();
                }
            }
        }
        return instance;
    }

    private SSZMediaManager() {
        jobMap = new HashMap<>();
    }

    /**
     * Empty ids do nothing. Cache deletion runs on a background thread and assumes
     * SysaLiaSupportLibrary.initWith already ran, since get() is null before that.
     */
    public void clearJobAllResources(final String businessId, final String jobId) {
        if (TextUtils.isEmpty(jobId) || TextUtils.isEmpty(businessId)) {
            return;
        }

        AsyncExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SSZMediaCacheManager.getInstance(SysaLiaSupportLibrary.get().getApplicationContext())
                        .getController()
                        .clearJobAllResource(businessId, jobId);
                return null;
            }
        });

    }

    /**
     * Works like clearJobAllResources but deletes only the job's temporary files; removeJob calls
     * this one.
     */
    public void clearJobTempResources(final String businessId, final String jobId) {
        if (TextUtils.isEmpty(jobId) || TextUtils.isEmpty(businessId)) {
            return;
        }

        AsyncExecutor.execute(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SSZMediaCacheManager.getInstance(SysaLiaSupportLibrary.get().getApplicationContext())
                        .getController()
                        .clearJobTmpResource(businessId, jobId);
                return null;
            }
        });
    }

    /**
     * The event carries only the job id, so each subscriber has to match it against its own job.
     */
    public void closePageAfterJobFinished(String jobId) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }

        EventBus.getDefault().post(new ClosePageEvent(jobId));
    }

    public String createMediaJob(SSZMediaGlobalConfig globalConfig) {
        // A random UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000, 32 hex characters.
        String jobId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        // globalConfig must not be null; writing the id into it lets the id travel with the config
        // when openMediaWithJobId serializes it.
        globalConfig.setJobId(jobId);

        SSZMediaJob job = new SSZMediaJob();
        job.setJobId(jobId);
        job.setGlobalConfig(globalConfig);
        jobMap.put(jobId, job);
        return jobId;
    }

    /**
     * Items with an empty path are dropped; if none are left, no page opens and nothing is logged.
     */
    public void openMediaEditPageWithJobId(Activity activity, String jobId, ArrayList<SSZMediaEditData> mediaArrayList) {
        SSZMediaJob job = getJob(jobId);
        if (job == null || mediaArrayList == null || mediaArrayList.isEmpty()) {
            MediaLog.logWarn("SSZMediaManager", "openMediaEditPageWithJobId job=" + job + " ,mediaArrayList=" + mediaArrayList);
            return;
        }

        ArrayList<SSZLocalMedia> localMediaList = new ArrayList<>();
        for (SSZMediaEditData item : mediaArrayList) {
            // isVideo true gives video/mp4, otherwise image/jpg; the type is chosen even for items
            // skipped below.
            String mediaType = item.isVideo() ? "video/mp4" : "image/jpg";
            if (!TextUtils.isEmpty(item.getPath())) {
                MediaLog.logWarn("SSZMediaManager", "openMediaEditPageWithJobId add editData=" + item.toString());
                SSZLocalMedia localMedia = new SSZLocalMedia(item.getPath(), mediaType);
                localMediaList.add(localMedia);
            }
        }

        if (localMediaList.size() > 0) {
            if (job.getGlobalConfig() != null) {
                // The config is checked only when it exists; a null config is still passed to the
                // page.
                job.getGlobalConfig().checkParams();
            }
            SSZMediaEditActivity.launchWithMedia(activity, localMediaList, job.getGlobalConfig(), null);
        }
    }

    public void openMediaWithJobId(Activity activity, String jobId) {
        // ThrottleTimer acts as a one-shot gate: once a page is launched, later calls do nothing
        // until ThrottleTimer.setEnabled(true) runs.
        if (!ThrottleTimer.isEnabled()) {
            return;
        }

        SSZMediaJob job = getJob(jobId);
        // An unknown job returns here without closing the gate.
        if (job == null) {
            return;
        }

        // The config is serialized to JSON because the page reads its arguments as a
        // JsonObject.
        JsonObject object = (JsonObject) GsonHolder.gson.toJsonTree(job.getGlobalConfig());

        // started for the request code that SZMediaPickReactModule waits for
        activity.startActivityForResult(IntentUtils.createIntent(activity, SSZMediaActivity.class, object), 11259137);
        // The gate closes only after startActivityForResult returns without throwing.
        ThrottleTimer.setEnabled(false);
    }

    /**
     * Ignored for an unknown job; replaces any edit-page callback already set.
     */
    public void registerEditPageObserver(String jobId, MediaEditToolCallback callBack) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaEditPageCallBack(callBack);
        }
    }

    /**
     * Ignored for an unknown job; replaces any observer already set.
     */
    public void registerObserver(String jobId, SSZMediaCallBack callBack) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaCallBack(callBack);
        }
    }

    /**
     * An unknown id is a no-op. A known job must have a config and a general config, because the
     * business id for the cleanup comes from them. Only temporary files are cleared.
     */
    public void removeJob(String jobId) {
        if (jobMap.containsKey(jobId)) {
            SSZMediaJob job = jobMap.get(jobId);
            SSZMediaGlobalConfig globalConfig = job.getGlobalConfig();

            String businessId = globalConfig.getGeneralConfig().getBusinessId();
            clearJobTempResources(businessId, jobId);
        }

        jobMap.remove(jobId);
    }

    public CompressTask startCompressTask(String jobId, List<MediaEditBottomBarEntity> entities) {
        // Returns null when the id is empty or entities is null; an empty list still starts a
        // task. The job map is not consulted.
        if (!TextUtils.isEmpty(jobId) && entities != null) {
            CompressTask compressTask = new CompressTask(jobId, entities);
            compressTask.start();
            return compressTask;
        }

        return null;
    }

    public void unregisterEditPageObserver(String jobId) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaEditPageCallBack(null);
        }
    }

    public void unregisterObserver(String jobId) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaCallBack(null);
        }
    }

    public String getBusinessPathByFolderName(String folderName) {
        // Needs SysaLiaSupportLibrary.initWith to have run, since get() is null before that.
        return MediaDirs.getDirPath(SysaLiaSupportLibrary.get().getApplicationContext(), folderName);
    }

    public SSZMediaJob getJob(String jobId) {
        // Returns null for an id that was never created or was already removed.
        return jobMap.get(jobId);
    }

    public int getMediaJobCount() {
        return jobMap.size();
    }

}
