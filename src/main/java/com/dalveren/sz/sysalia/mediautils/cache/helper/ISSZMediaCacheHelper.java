package com.dalveren.sz.sysalia.mediautils.cache.helper;

/**
 * Resource cache system execute entity
 */
public interface ISSZMediaCacheHelper {

  /**
   * Release cache help resource
   */
  void release();

  /**
   * Check media cache
   */
  void checkMediaCache();

}
