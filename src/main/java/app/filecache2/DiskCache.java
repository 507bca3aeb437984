/*
 * Pairs on-disk object storage with a size-bounded LRU tracker for the same directory. The tracker
 * evicts files by calling back into the storage's recursive delete. Reads and writes are passed to
 * the storage.
 */
package app.filecache2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.Serializable;

import storage.cache.DiskStorage;
import storage.cache.LruFileCache;

public class DiskCache {
  public LruFileCache sizeCache ;
  public DiskStorage fileCache;

  public DiskCache(Context context ,String cacheDir,long cacheSizeBytes){
    fileCache = new DiskStorage(context,cacheDir);
    // The anonymous subclass makes LRU eviction delete through the storage; it reports false when
    // the storage is absent.
    sizeCache = new LruFileCache(cacheDir,cacheSizeBytes) {
      @Override
      public boolean removeFile (File file) {
        return fileCache!=null && fileCache.deleteRecursively(file);
      }
    };
    // Links the two objects both ways: the tracker deletes through the storage, and the storage
    // holds the tracker.
    fileCache.setLruCache(sizeCache);
  }

  public Object getObject(String key){
    if(fileCache == null){
      Log.e("DiskCache"," sync get object failed sync file cache unInit");
      return null ;
    }
    return fileCache.readObject(key);
  }

  public void putObject(String key , Serializable value){
    if(fileCache == null){
      Log.e("DiskCache"," sync put object failed sync file cache unInit");
      return ;
    }
    fileCache.putObject(key,value);
  }
}
