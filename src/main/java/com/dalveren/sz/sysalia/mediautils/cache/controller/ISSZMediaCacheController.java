/*
 * Contract for a cache controller that checks its cache and frees its resources.
 */
package com.dalveren.sz.sysalia.mediautils.cache.controller;

public interface ISSZMediaCacheController {

    /**
     * 释放资源
     */
    void release();


    void checkMediaCache();

}
