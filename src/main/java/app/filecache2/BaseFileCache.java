/*
 * Base for file caches: the constructor creates the cache directory, using the name FileCache when
 * the given name is null or empty. Cache files are plain children of that directory. lookup passes
 * an id through a NameResolver and falls back to the id itself when the resolver gives back null
 * or an empty string.
 */
package app.filecache2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cacheutil.NameResolver;

public abstract class BaseFileCache {
  public final NameResolver store;
  public Context context ;
  public File cacheDir ;
  public BaseFileCache(Context context,String cacheDir) {
    this.context = context ;
    this.cacheDir = ensureDir(context,TextUtils.isEmpty(cacheDir)?"FileCache":cacheDir) ;
    store = new NameResolver();
  }

  public File ensureDir(Context context,String cacheDir) {
    File dir = new File(cacheDir);
    if(!dir.exists()) {
      dir.mkdirs();
    }
    return dir ;
  }

  /**
   * Returns the id unchanged when the resolver yields nothing, so callers always get a non-null
   * name if the id was non-null.
   */
  public String lookup(String id) {
    if(store == null) return id ;
    String lookup = store.resolve(id);
    if(!TextUtils.isEmpty(lookup)) {
      return lookup ;
    }
    return id ;
  }

  public File getCacheFile(String id){
    return new File(cacheDir,id);
  }

  public File getCacheDir() {
    return cacheDir;
  }
}
