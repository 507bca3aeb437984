/*
 * Deletes aged job directories from the business cache tree, where each child of the root is a
 * business directory and each child of that is a job directory. cleanBusinessFile checks its
 * inputs and the root, then hands each business directory to dealClean. If the business
 * directory's name is a key in the config's business map, its jobs are sorted oldest first, the
 * newest retainNum are kept whatever their age, and older ones are deleted while they exceed the
 * job clean cycle. For any other business, every job past the cycle is deleted. Deletion goes
 * through FileCacheHelper.deleteFile.
 */
package com.dalveren.sz.sysalia.mediautils.cache.helper;

import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheBusinessConfig;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Loop delete files such as business resource cache
 */
public class SSZMediaCacheCycleCleanHelper {

  private static final String TAG = "SSZMediaCacheCycleClean";

  /**
   * Business cache file deletion
   *
   * @param config config entity
   * @param businessRootPath business root path
   */
  public static void cleanBusinessFile(SSZMediaCacheConfig config,
      String businessRootPath) {
    // A null config or an empty root path returns before anything is read or deleted.
    if (TextUtils.isEmpty(businessRootPath) || null == config) {
      return;
    }

    new StringBuilder().append("cleanBusinessFile: businessRootPath = ").append(businessRootPath);

    // 不同job保存的时间
    SSZMediaCacheBusinessConfig mConfig = config.getBusinessConfig();
    int saveDays = mConfig.getJobCleanCycle();

    File rootFile = new File(businessRootPath);
    // A missing root, or a plain file at that path, ends the run without deleting anything.
    if (!rootFile.exists() || !rootFile.isDirectory()) {
      return;
    }

    File[] businessFiles = rootFile.listFiles();
    // Each entry under the root is treated as a business directory and cleaned on its own.
    for (File businessFile : businessFiles) {
      dealClean(config, businessFile);
    }
  }

  private static void dealClean(SSZMediaCacheConfig config, File businessFile) {
    Map<String, Integer> businessMap = config.getBusinessConfig().getBusinessMap();
    String fileName = businessFile.getName();
    new StringBuilder().append("dealClean: fileName = ").append(fileName);
    File[] businessJobFiles;
    // The lookup uses the directory name, so only names that match a map key exactly get the
    // retain-count rule.
    if (businessMap.containsKey(businessFile.getName())) {
      // 记录在配置文件中
      final int retainNum = businessMap.get(businessFile.getName());
      new StringBuilder().append("dealClean: 文件过期 记录在配置文件中 保留数量 retainNum = ")
          .append(retainNum);

      businessJobFiles = businessFile.listFiles();
      // 拿到job文件夹 根据最后修改时间排序 最早的排在最前面
      if (businessJobFiles == null || businessJobFiles.length == 0) {
        return;
      }
      ArrayList<File> jobFiles = new ArrayList(Arrays.asList(businessJobFiles));
      // Ascending by last-modified time puts the oldest job at index 0, which the early break
      // below depends on.
      Collections.sort(jobFiles, new Comparator<File>() {
        @Override
        public int compare(File t1, File t2) {
          long file1Time = t1.lastModified();

          long file2Time = t2.lastModified();

          return Long.compare(file1Time, file2Time);
        }
      });

      // 删除最后N个文件夹
      long currentTime = System.currentTimeMillis();
      // Stopping retainNum short of the end keeps the newest retainNum entries of the sorted list
      // regardless of age.
      for (int i = 0; i < jobFiles.size() - retainNum; i++) {
        File itemFile = jobFiles.get(i);
        long itemTime = itemFile.lastModified();
        new StringBuilder().append("cleanBusinessFile: item = ").append(itemFile.getName())
            .append(" lastModified = ").append(itemTime);
        long timeOffset = currentTime - itemTime;
        new StringBuilder().append("cleanBusinessFile: timeOffset = ").append(timeOffset);
        // Integer division truncates to whole days, so 2.9 days counts as 2; with a cycle of 3 a
        // job must be at least 4 full days old to be deleted.
        int dayOffset = (int) (timeOffset / (1000 * 60 * 60 * 24));
        new StringBuilder().append("cleanBusinessFile: dayOffset = ").append(dayOffset);
        // Because the list is sorted oldest first, the first job that is not old enough means
        // every later one is newer too, so the loop stops there.
        if (dayOffset > config.getBusinessConfig().getJobCleanCycle()) {
          FileCacheHelper.deleteFile(itemFile);
        } else {
          // 不需要删除的直接跳过
          break;
        }
      }

    } else {
      businessJobFiles = businessFile.listFiles();
      if (businessJobFiles == null || businessJobFiles.length == 0) {
        return;
      }

      long currentTime = System.currentTimeMillis();
      // Unlisted businesses have no retain count and no ordering: every job is judged on its own
      // age against the same day cycle.
      for (File itemFile : businessJobFiles) {
        long itemTime = itemFile.lastModified();
        new StringBuilder().append("cleanBusinessFile: item = ").append(itemFile.getName())
            .append(" lastModified = ").append(itemTime);
        long timeOffset = currentTime - itemTime;
        new StringBuilder().append("cleanBusinessFile: timeOffset = ").append(timeOffset);
        int dayOffset = (int) (timeOffset / (1000 * 60 * 60 * 24));
        new StringBuilder().append("cleanBusinessFile: dayOffset = ").append(dayOffset);
        if (dayOffset > config.getBusinessConfig().getJobCleanCycle()) {
          FileCacheHelper.deleteFile(itemFile);
        }
      }
    }
  }

}
