/*
 * Stores byte arrays and serialized objects as files in the cache directory that BaseFileCache
 * provides, one file per key after lookup maps the key. Writes go through writeBytes, which holds
 * a per-key lock from KeyLock while the file is written; readBytes reads without that lock. When
 * an LruFileCache is attached, each successful write registers the file with it and each read
 * touches the file, so that cache can evict older files. Objects are converted by SerializeUtils
 * on the way in and out.
 */
package storage.cache;

import android.content.Context;

import app.filecache2.BaseFileCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import cacheutil.KeyLock;
import cacheutil.SerializeUtils;

public class DiskStorage extends BaseFileCache {

    /**
     * Per-key locks, taken in writeBytes on the looked-up key and released in its finally block.
     */
    public KeyLock keyLocks = new KeyLock();
    /**
     * Optional; while it is null, reads and writes skip all size and recency tracking.
     */
    public LruFileCache lruCache;

    public void setLruCache(LruFileCache lruCache) {
        this.lruCache = lruCache;
    }

    public DiskStorage(Context context, String subDir) {
        super(context, subDir);
    }

    /**
     * Returns true when nothing is left to delete, including for a null or missing file. For a
     * directory it keeps deleting the remaining children after a failure, and returns false if any
     * child or the directory itself could not be removed.
     */
    public synchronized boolean deleteRecursively(File file) {
        if (file==null||!file.exists()) {
            return true;
        }

        boolean deleted = true;

        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                if (!file.delete()) {
                    deleted = false;
                }
                return deleted;
            }

            for (int i = 0; i < files.length; i++) {
                if (!deleteRecursively(files[i])) {
                    deleted = false;
                }
            }

            if (!file.delete()) {
                deleted = false;
            }
        }


        return deleted;
    }

    /**
     * Returns the whole file content, or null if the file is absent or reading fails. The touch
     * comes before the read, so the file counts as just used even if the read then fails.
     */
    public byte[] readBytes(String key) {
        key = lookup(key);
        File file = getCacheFile(key);

        if (!file.exists()) {
            return null;
        }

        FileInputStream in = null;
        try {
            if(lruCache!=null){
                lruCache.touch(file);
            }

            in = new FileInputStream(file);

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] buf = new byte[4096];

            int num;
            while ((num = in.read(buf)) != -1) {
                out.write(buf, 0, num);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * A null key or missing data gives null. The cast is unchecked, so a wrong T fails only where
     * the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T readObject(String key) {
        if(key==null)
            return null;

        byte[] data = readBytes(key);
        if (data == null) {
            return null;
        }

        return (T) SerializeUtils.toObject(data);
    }

    public void putObject(String key, Serializable data) {

        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }

        if(key==null || data==null) {
            return ;
        }

        byte[] byteData = SerializeUtils.toBytes(data);
        writeBytes(key, byteData);

    }

    /**
     * Overwrites any existing file for the key. Returns false for null data or on an I/O error,
     * and on an error the file is deleted. Once the lock is taken, the finally block releases it
     * on every path.
     */
    public boolean writeBytes(String key, byte[] data) {

        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }

        if(data==null) {
            return false;
        }

        key = lookup(key);
        keyLocks.lock(key);

        File file = getCacheFile(key);

        OutputStream out = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(data);
            out.flush();
            // The file is registered only after a full flush, so the LRU cache reads its final
            // length.
            if(lruCache!=null){
                lruCache.addFile(file);
            }
        } catch (IOException e) {
            deleteRecursively(file);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            keyLocks.unlock(key);
        }

        return true;
    }
}
