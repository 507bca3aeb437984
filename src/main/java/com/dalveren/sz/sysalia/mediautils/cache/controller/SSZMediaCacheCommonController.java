/*
 * Forwards cache operations to two helpers built from one configuration. One helper handles shared
 * resources addressed by an int cache type and a tag; the other handles per-job resources
 * addressed by job and business ids. Construction builds both helpers, then creates the root
 * directory under the app's external cache dir. release drops both helpers, so any forwarding
 * method called afterwards throws NullPointerException, while publicResourceSize reads a singleton
 * and keeps working.
 */
package com.dalveren.sz.sysalia.mediautils.cache.controller;

import android.content.Context;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.helper.SSZMediaCacheBusinessResourceHelper;
import com.dalveren.sz.sysalia.mediautils.cache.helper.SSZMediaCachePubResourceHelper;
import com.dalveren.sz.sysalia.mediautils.cache.record.SSZMediaCachePubResourceManager;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

public class SSZMediaCacheCommonController implements ISSZMediaCacheController {

    private static final String TAG = "SSZMediaCacheCommonCont";

    /**
     * Read only by init, where both helpers receive the same instance.
     */
    private SSZMediaCacheConfig configEntity;

    private Context mContext;

    private SSZMediaCacheBusinessResourceHelper mBusinessResourceHelper;

    private SSZMediaCachePubResourceHelper mPubResourceHelper;

    public SSZMediaCacheCommonController(Context context, SSZMediaCacheConfig config) {
        this.mContext = context;
        configEntity = config;
        init();
    }

    private String getRootCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable; the next line then
        // throws, so construction fails.
        File dir = mContext.getExternalCacheDir();
        String dstDir = dir.getAbsolutePath();
        return SSZMediaCacheUtil.generateDirPath(dstDir, "ShopeeMedia");
    }

    private void init() {
        // The helpers must exist before any forwarding method runs; init is called only from the
        // constructor.
        mBusinessResourceHelper = new SSZMediaCacheBusinessResourceHelper(mContext, configEntity);
        mPubResourceHelper = new SSZMediaCachePubResourceHelper(mContext, configEntity);
        makeDirs();
    }

    private void makeDirs() {
        String dir = getRootCacheDir();
        SSZMediaCacheUtil.mkDirs(dir);
    }

    public void addResource(byte[] data, int cacheType, String resourceId, String fromTag, ISSZMediaWriteCallback callback) {
        mPubResourceHelper.addResource(data, cacheType, resourceId, fromTag, callback);
    }


    /**
     * Stream variant, in which the caller supplies the file suffix.
     */
    public void addResource(InputStream inputStream, int cacheType, String resourceId, String fromTag, String suffix, ISSZMediaWriteCallback callback) {
        mPubResourceHelper.addResource(inputStream, cacheType, resourceId, fromTag, suffix, callback);
    }


    /**
     * Suffix-aware variant of the existence check below.
     */
    public boolean isExistResource(int cacheType, String fromTag, String suffix) {
        return mPubResourceHelper.isExistResource(cacheType, fromTag, suffix);
    }


    public boolean isExistResource(int cacheType, String fromTag) {
        return mPubResourceHelper.isExistResource(cacheType, fromTag);
    }


    /**
     * Returns the computed path whether or not anything exists there, whereas resourcePath returns
     * an empty string for a missing path.
     */
    public String generateResourcePath(int cacheType, String fromTag) {
        return mPubResourceHelper.resourcePath(cacheType, fromTag);
    }


    /**
     * Returns the resource path, or an empty string if no file exists there.
     */
    public String resourcePath(int cacheType, String fromTag) {
        // exists is true for a directory as well as a file, so an existing directory path is
        // returned too.
        String path = mPubResourceHelper.resourcePath(cacheType, fromTag);
        return !new File(path).exists() ? "" : path;
    }


    public String generateResourceRootPath(int cacheType) {
        return mPubResourceHelper.resourceRootPath(cacheType);
    }


    public String resourceDirtyPath(int cacheType, String fromTag) {
        return mPubResourceHelper.resourceDirtyPath(cacheType, fromTag);
    }


    public String useResourcePath(int cacheType, String fromTag) {
        return mPubResourceHelper.useResourcePath(cacheType, fromTag);
    }


    /**
     * Callback variant: the result arrives through ISSZMediaCheckerCallback instead of a return
     * value.
     */
    public void useResourcePath(int cacheType, String fromTag, String resourceItem, ISSZMediaCheckerCallback callback) {
        mPubResourceHelper.useResourcePath(cacheType, fromTag, resourceItem, callback);
    }


    public void getResource(int cacheType, String fromTag, String resourceItem, ISSZMediaReadCallback callback) {
        mPubResourceHelper.getResource(cacheType, fromTag, resourceItem, callback);
    }


    public boolean removeResource(int cacheType, String fromTag) {
        return mPubResourceHelper.removeResource(cacheType, fromTag);
    }


    /**
     * Overloads are chosen by argument types: two strings go to the business helper, while an int
     * and a string go to the public helper.
     */
    public String generateResourcePath(String jobId, String bizId) {
        return mBusinessResourceHelper.resourcePath(jobId, bizId);
    }


    public String resourceBusinessPath(String jobId) {
        return mBusinessResourceHelper.resourceBusinessPath(jobId);
    }


    public boolean clearJobTmpResource(String jobId, String bizId) {
        return mBusinessResourceHelper.clearJobTmpResource(jobId, bizId);
    }


    public boolean clearJobAllResource(String jobId, String bizId) {
        return mBusinessResourceHelper.clearJobAllResource(jobId, bizId);
    }


    public boolean removePublicResource() {
        return mPubResourceHelper.removePublicResource();
    }


    /**
     * Gives the same result as generateResourcePath(String, String), since both call resourcePath
     * on the business helper.
     */
    public String resourceBusinessPath(String jobId, String bizId) {
        return mBusinessResourceHelper.resourcePath(jobId, bizId);
    }


    /**
     * 释放资源占用
     */
    @Override
    public void release() {
        // Each helper is released and then nulled, and the null checks make a second release a
        // no-op.
        if (mBusinessResourceHelper != null) {
            mBusinessResourceHelper.release();
            mBusinessResourceHelper = null;
        }

        if (mPubResourceHelper != null) {
            mPubResourceHelper.release();
            mPubResourceHelper = null;
        }
    }

    @Override
    public void checkMediaCache() {
        // The business helper is checked first, then the public one; this throws
        // NullPointerException if release ran earlier.
        mBusinessResourceHelper.checkMediaCache();
        mPubResourceHelper.checkMediaCache();
    }

    public float publicResourceSize() {
        // The size comes from the shared record manager singleton rather than a helper, so it
        // still works after release.
        float size = SSZMediaCachePubResourceManager.getInstance().getPubResSize();
        new StringBuilder().append("publicResourceSize: size = ").append(size);
        return size;
    }

    public void addResource(Serializable data, String cacheType, String hashKey, ISSZMediaWriteCallback callback) {
        // Serializes data to bytes, then passes the fixed int type 1002, puts this method's string
        // cacheType in the resourceId position and puts toMd5Key(hashKey) in the fromTag position.
        byte[] dataByte = SSZMediaCacheUtil.toByteArray(data);
        mPubResourceHelper.addResource(dataByte, 1002, cacheType, SSZMediaCacheUtil.toMd5Key(hashKey), callback);
    }

}
