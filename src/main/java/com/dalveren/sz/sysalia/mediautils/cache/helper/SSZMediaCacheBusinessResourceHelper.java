package com.dalveren.sz.sysalia.mediautils.cache.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;

import java.io.File;

/**
 * Business cache helper
 */

public class SSZMediaCacheBusinessResourceHelper implements ISSZMediaCacheHelper {

  private static final String TAG = "SSZMediaCacheBusinessRe";

  private Context mContext;
  private SSZMediaCacheConfig configEntity;

  public SSZMediaCacheBusinessResourceHelper(Context context, SSZMediaCacheConfig configEntity) {
    this.mContext = context;
    this.configEntity = configEntity;
  }

  /**
   * Generate resource path
   *
   * @param paths resource path relative to root dir
   * @return resource result dir path
   */
  private String generatePath(String... paths) {

    // Every path is built under the app's external files dir as ShopeeMedia/BusinessCache/, so
    // business cache and its cleanup share one root.
    String rootPath = this.mContext.getExternalFilesDir("ShopeeMedia")
        + File.separator + "BusinessCache" + File.separator;

    final StringBuilder sb = new StringBuilder(rootPath);
    // Each segment is followed by a separator, so generatePath("b", "j") ends in
    // "BusinessCache/b/j/" and an empty call returns the root itself.
    for (String p : paths) {
      sb.append(p).append(File.separator);
    }

    return sb.toString();
  }

  /**
   * Clear job all related resource
   *
   * @param businessId business id
   * @param jobId job id
   * @return delete result
   */
  public boolean clearJobAllResource(String businessId, String jobId) {
    // Deletes the whole job directory, which holds both its tmp and prd subdirectories.
    boolean ret = FileCacheHelper.deleteFile(new File(generatePath(businessId, jobId)));
    new StringBuilder().append("clearJobAllResource: delete result = ").append(ret);
    return ret;
  }

  /**
   * Clear job tmp related resource
   *
   * @param businessId business id
   * @param jobId job id
   * @return delete result
   */
  public boolean clearJobTmpResource(String businessId, String jobId) {
    boolean ret = FileCacheHelper
        .deleteFile(new File(generatePath(businessId, jobId, "tmp")));
    new StringBuilder().append("clearJobTmpResource: delete result = ").append(ret)
        .append(" businessID = ").append(businessId).append(" jobID = ").append(jobId);
    return ret;
  }

  /**
   * Only drops references; no file on disk is touched.
   */
  @Override
  public void release() {
    if (null != mContext) {
      mContext = null;
    }
    if (null != configEntity) {
      configEntity = null;
    }
  }

  /**
   * Ensures the business directory exists before handing back its path.
   */
  public String resourceBusinessPath(String businessId) {
    String path = generatePath(businessId);
    FileCacheHelper.getRootFile(path);
    new StringBuilder().append("resourceBusinessPath: business path = ").append(path);
    return path;
  }

  /**
   * Get all resource path
   *
   * @param businessId business id
   * @param jobId job id
   * @return resource result dir path
   */
  public String resourcePath(String businessId, String jobId) {

    // The returned path always has a trailing separator.
    String path = generatePath(businessId, jobId);

    File rootFile = FileCacheHelper.getRootFile(path);
    // With an empty jobId only the business directory is prepared; tmp, prd and the modify-date
    // refresh need a real job.
    if (!TextUtils.isEmpty(jobId)) {
      File tmpFile = FileCacheHelper
          .getRootFile(generatePath(businessId, jobId, "tmp"));
      File prdFile = FileCacheHelper
          .getRootFile(generatePath(businessId, jobId, "prd"));

      // Touching the job directory's date keeps it newest for the cycle cleaner, which sorts jobs
      // by last modified time.
      boolean updateResult = FileCacheHelper
          .updateFileModifyDate(generatePath(businessId), jobId);

      new StringBuilder().append("resourcePath: update result = ").append(updateResult);
    }

    new StringBuilder().append("resourcePath: businessId = ").append(businessId)
        .append(" jobID = ").append(jobId).append("path = ").append(path);
    return path;
  }

  @Override
  public void checkMediaCache() {
    // Passes the BusinessCache root, so the cleaner walks every business directory under it.
    SSZMediaCacheCycleCleanHelper
        .cleanBusinessFile(this.configEntity, this.generatePath());
  }


}
