/*
 * Hands out DiskCache objects through one process-wide manager. Caches are keyed by directory plus
 * the current cache version and built lazily on first request. Later calls with the same key reuse
 * the same object.
 */
package app.filecache2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import cacheutil.CacheVersion;

public class CacheManager2 {
  public static volatile CacheManager2 instance;
  public Context context;
  /**
   * Static, so it is shared by every manager instance; it is a plain HashMap with no locking
   * around get and put.
   */
  public static Map<String, DiskCache> caches = new HashMap<>();
  public CacheManager2(Context context){
    this.context = context ;
  }

  /**
   * Double-checked locking on the volatile field; only the context from the first call is kept.
   */
  public static CacheManager2 getInstance(Context context){
    if (instance == null) {
      synchronized (CacheManager2.class){
        if(instance == null){
          instance = new CacheManager2(context) ;
        }
      }
    }
    return instance ;
  }

  public DiskCache getDiskCache(String dir, long size){
    if(TextUtils.isEmpty(dir)){
      Log.e("CacheManager"," cache dir empty");
      return null ;
    }

    if(size == 0){
      Log.e("CacheManager", " cache size <= 0");
      return null ;
    }

    // A change in CacheVersion.current() gives a new key, so the same directory then gets a fresh
    // DiskCache.
    String key =  dir + CacheVersion.current();

    DiskCache diskCache = caches.get(key);
    if(diskCache == null){
      // The size from the first request for a key is used; later sizes for that key are ignored.
      diskCache = new DiskCache(context,dir,size);
      caches.put(key,diskCache);
    }
    return diskCache ;
  }
}
