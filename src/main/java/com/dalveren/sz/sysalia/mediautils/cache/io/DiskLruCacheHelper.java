/*
 * Wraps a DiskLruCache opened on one directory and offers typed reads and writes keyed by strings.
 * Writes get an Editor from edit, stream into value index 0, then commit, or abort on IOException;
 * reads open a Snapshot and turn its index 0 stream into bytes, text, JSON or a deserialized
 * object. edit and getCacheInputStream hash the key with toMd5Key, while getCurrentEntryEditor,
 * getDirtyDir, getCleanDir and remove with md5 false get it unchanged. If the constructor cannot
 * open the cache, mDiskLruCache stays null and edit and snapshot return null instead of touching
 * it.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.callback.ISSZMediaWriteCallback;
import com.dalveren.sz.sysalia.mediautils.cache.io.disklru.DiskLruCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An abstraction of DiskLruCache
 *
 */

public class DiskLruCacheHelper {
    private static final String CHARSET_UTF_8 = "UTF-8";
    /**
     * Null when DiskLruCache.open threw in the constructor.
     */
    private DiskLruCache mDiskLruCache;
    private Context mContext;
    private int mMaxCount;
    /**
     * Holds the editor from the most recent edit call, overwritten on each call.
     */
    private DiskLruCache.Editor mEditor = null;
    private DiskLruCache.Snapshot mSnapshot = null;
    private static final int DEFAULT_DISK_LRU_CACHE_COUNT = 1;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used when the caller passes a size of zero or less.
     */
    private static final long DEFAULT_DISK_LRU_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Build the instance of DiskLruCacheHelper
     */
    public DiskLruCacheHelper(Context context, String dir, int maxCount, long maxSize, boolean uniqueKey, float cleanupFactor) {
        this.mContext = context;
        this.mMaxCount = maxCount;
        // For example the factory passes 0 when the cleanup threshold is 0, and the cache then
        // opens with 52,428,800 bytes.
        maxSize = maxSize <= 0 ? DEFAULT_DISK_LRU_CACHE_SIZE : maxSize;
        maxCount = maxCount <= 0 ? DEFAULT_DISK_LRU_CACHE_COUNT : maxCount;
        int version = SSZMediaCacheUtil.getAppVersion(context);

        try {
            // The app version is passed as the cache version; maxCount sets how many values each
            // entry holds, though every read and write here uses only index 0.
            mDiskLruCache = DiskLruCache.open(new File(dir), version, maxCount, maxSize, uniqueKey, cleanupFactor, false);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Accepts a null editor and swallows IOException, so catch blocks can call it even when the
     * failure happened before an editor was obtained.
     */
    private void abort(DiskLruCache.Editor editor) {
        if (editor == null) return;
        try {
            editor.abort();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    private DiskLruCache.Editor edit(String key) throws IOException {
        // Hashing here lets public put methods take raw keys while the cache only sees hashed
        // ones.
        key = SSZMediaCacheUtil.toMd5Key(key);
        if (mDiskLruCache != null) {
            mEditor = mDiskLruCache.edit(key);
        }
        return mEditor;
    }

    private InputStream getCacheInputStream(String key) {

        // The key is hashed before the lookup, matching edit; null means no readable entry.
        DiskLruCache.Snapshot snapshot = snapshot(SSZMediaCacheUtil.toMd5Key(key));
        if (snapshot == null) return null;

        return snapshot.getInputStream(0);

    }

    /**
     * readLine drops line terminators, so a stored value "a\nb" comes back as "ab".
     */
    private String inputStream2String(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, CHARSET_UTF_8));
        StringBuilder text = new StringBuilder();

        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        return text.toString();
    }

    /**
     * Expects an already hashed key; callers hash before calling.
     */
    private DiskLruCache.Snapshot snapshot(String key) {
        if (mDiskLruCache != null) {
            try {
                mSnapshot = mDiskLruCache.get(key);
                System.out.println(mDiskLruCache);
                System.out.println(mSnapshot);
            } catch (IOException e) {
                mSnapshot = null;
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }
        // mSnapshot is shared across calls; a failed get clears it and returns null.
        return mSnapshot;
    }

    public void clear() {
        try {
            // Deletes the cache through DiskLruCache.delete, logging a failure rather than
            // rethrowing it.
            mDiskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            mDiskLruCache.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getBytes(String key) {

        InputStream inputStream = getCacheInputStream(key);
        if (inputStream == null)
            return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[256];
        int count = -1;

        try {
            // Copies in 256-byte chunks, so a 600-byte value is read as 256, 256 and 88 bytes.
            while ((count = inputStream.read(bytes)) != -1) {
                bos.write(bytes, 0, count);
            }
            return bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;

    }

    public JSONObject getJsonObject(String key) {

        // Returns null both when the key is missing and when the stored text is not valid JSON.
        String jsonValue = getString(key);
        if (jsonValue == null) {
            return null;
        }

        try {
            return new JSONObject(jsonValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        InputStream inputStream = getCacheInputStream(key);
        if (inputStream == null) {
            return null;
        }
        ObjectInputStream oin;
        try {
            oin = new ObjectInputStream(inputStream);
            // The cast is unchecked because of erasure, so a wrong type shows up as a
            // ClassCastException where the caller assigns the result, not here.
            return (T) oin.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getString(String key) {

        InputStream istream = getCacheInputStream(key);
        if (istream == null) {
            return null;
        }
        String json = null;
        try {
            json = inputStream2String(istream);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {

                // Closed in finally so the snapshot stream is released even when reading fails.
                istream.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return json;
    }

    /**
     * Serializes obj with Java serialization into value 0, flushing before commit so the committed
     * value holds the full object; on IOException the edit is aborted so no partial entry remains.
     */
    public void put(String key, Serializable obj) {
        DiskLruCache.Editor editor = null;

        ObjectOutputStream oos = null;
        try {
            editor = edit(key);
            if (editor == null) return;
            OutputStream outputStream = editor.newOutputStream(0);
            oos = new ObjectOutputStream(outputStream);
            oos.writeObject(obj);
            oos.flush();
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
            abort(editor);

        } finally {
            if (oos != null)
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
        }

    }

    public boolean remove(String key, boolean md5) {
        try {
            // The flag lets callers remove entries written through the hashing put methods as well
            // as entries keyed with raw keys by unZip or the folder put.
            if (md5) {
                key = SSZMediaCacheUtil.toMd5Key(key);
            }
            return mDiskLruCache.remove(key);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Extracts the archive fileName found in the entry's dirty directory into that same directory,
     * deletes the archive, then commits. It reuses an editor still open for the key, such as one
     * left by the folder put with skipCommit, before opening a new one.
     */
    public boolean unZip(String key, String fileName, ISSZMediaWriteCallback callback) {
        DiskLruCache.Editor editor = null;
        String rootPath;
        String dirPath;
        ZipFile zFile;
        try {
            editor = mDiskLruCache.getCurrentEntryEditor(key);
            if (editor == null) {
                editor = edit(key);
            }
            // An empty dirty directory means there is nowhere to extract, so the call reports an
            // error and stops.
            rootPath = mDiskLruCache.getDirtyDir(key, 0);
            if (TextUtils.isEmpty(rootPath)) {
                if (callback != null) callback.onError();
                return false;
            }
            File zipFile = new File(rootPath, fileName);
            // dirPath is the archive's parent directory in canonical form, which equals rootPath
            // when fileName has no directory part.
            dirPath = zipFile.getParentFile().getCanonicalPath();
            if (!zipFile.exists()) {
                if (callback != null) callback.onError();
                return false;
            }
            zFile = new ZipFile(zipFile);
        } catch (IOException e) {
            if (callback != null) callback.onError();
            abort(editor);
            e.printStackTrace();
            return false;
        }
        Enumeration<? extends ZipEntry> entries = zFile.entries();
        InputStream inputStream = null;
        FileOutputStream stream = null;
        while (entries.hasMoreElements()) {
            try {
                ZipEntry nextElement = entries.nextElement();
                File file = new File(rootPath, nextElement.getName());
                // With rootPath /r, entry "a/b.txt" resolves to /r/a/b.txt and is kept, while
                // "../x" resolves to /x and is skipped; adding the separator keeps a sibling such
                // as /r2 from matching the /r prefix.
                String filePath = file.getCanonicalPath();
                // skip entries that would be extracted outside the target directory
                if (!filePath.startsWith(dirPath + File.separator)) {
                    continue;
                }
                if (nextElement.isDirectory()) {
                    // Directory entry names end with a separator, which is cut off before mkdirs.
                    String nestedDirName = rootPath + File.separator + nextElement.getName();
                    // drop the trailing separator
                    if (nestedDirName.endsWith(File.separator)) nestedDirName = nestedDirName.substring(0, nestedDirName.length() - 1);
                    new File(nestedDirName).mkdirs();
                    continue;
                }
                file = new File(rootPath + File.separator + nextElement.getName());
                // Parent folders are made here because a file entry can come before its directory
                // entry, or the archive may hold none.
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                file.createNewFile();
                inputStream = zFile.getInputStream(nextElement);
                stream = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int read = -1;
                while ((read = inputStream.read(bytes)) != -1) {
                    stream.write(bytes, 0, read);
                }

            } catch (Exception e) {
                // A failure on any entry aborts the whole edit and returns false.
                if (callback != null) callback.onError();
                abort(editor);
                e.printStackTrace();
                return false;

            } finally {
                // Closes the per-entry streams after each entry so one open handle is not kept per
                // extracted file.
                SSZMediaCacheUtil.closeIO(inputStream, stream);

            }

        }
        try {
            // The archive itself is deleted before commit, so only the extracted files go into the
            // committed entry.
            File file = new File(mDiskLruCache.getDirtyDir(key, 0) + File.separator + fileName);
            file.delete();
            editor.commit();
        } catch (IOException e) {
            abort(editor);
            e.printStackTrace();
        }

        // onComplete runs before the ZipFile is closed; a failure in closing then also reports
        // onError and aborts.
        if (callback != null) callback.onComplete();
        try {
            SSZMediaCacheUtil.closeIO(zFile);
        } catch (Exception e) {
            if (callback != null) callback.onError();
            abort(editor);
        }
        return true;

    }

    public void put(String key, String value) {

        DiskLruCache.Editor editor = null;
        BufferedWriter bufferedWriter = null;

        try {
            editor = edit(key);
            if (editor == null) return;
            OutputStream os = editor.newOutputStream(0);
            // The writer is closed only in finally, after commit, so flush must come before commit
            // for the committed value to hold all of the text.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(os));
            bufferedWriter.write(value);
            bufferedWriter.flush();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            abort(editor);
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void put(String key, byte[] data) {
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        try {
            editor = edit(key);
            if (editor == null) return;
            os = editor.newOutputStream(0);
            // Writes the whole array in one call, then flushes before commit.
            os.write(data);
            os.flush();
            editor.commit();


        } catch (IOException e) {
            e.printStackTrace();
            abort(editor);

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams inputStream into value 0 in 1024-byte chunks and reports each chunk's length, so
     * 2,500 bytes report 1024, 1024 and 452. The input stream is left open for its owner to close.
     */
    public boolean put(String key, InputStream inputStream, ISSZMediaWriteCallback callback) {

        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        try {
            editor = edit(key);
            if (editor == null)
                return false;
            os = editor.newOutputStream(0);

            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                if (callback != null) {
                    callback.onProgress(len);
                }
                os.write(buf, 0, len);
            }
            os.flush();
            editor.commit();
            if (callback != null) {
                callback.onComplete();
            }
            return true;


        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
            abort(editor);


        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Copies the stream into a file named fileName inside the folder for value 0. The commit only
     * happens when a callback is given and skipCommit is false; otherwise the editor stays open,
     * so later calls for the same key can find it through getCurrentEntryEditor and finish it.
     */
    public boolean put(String key, String fileName, InputStream inputStream, boolean skipCommit, ISSZMediaWriteCallback callback) {
        if (inputStream == null)
            return false;
        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        try {
            try {
                editor = mDiskLruCache.getCurrentEntryEditor(key);
                if (editor == null){
                    editor = edit(key);
                }
                if (editor == null) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return false;
                }
                String folder = editor.newFolder(0);

                File file = new File(folder, fileName);
                if (!file.exists()) {
                    // An existing file of that name is not recreated here; getOutputStream writes
                    // to it.
                    file.createNewFile();
                }
                os = editor.getOutputStream(file);

                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    if (callback != null) {
                        callback.onProgress(len);
                    }
                    os.write(buf, 0, len);
                }
                os.flush();
                if (callback != null && !skipCommit) {
                    editor.commit();
                    callback.onComplete();
                }
                return true;

            } catch (Exception e) {
                // A callback that returns true from onException takes over the failure, so the
                // editor is not aborted and onError is not sent.
                if (callback == null) {
                    abort(editor);
                } else if (!callback.onException(e)){
                    abort(editor);
                    callback.onError();
                }
                e.printStackTrace();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void put(String key, JSONObject jsonObject) {

        // Stored as its text form, which getJsonObject parses back.
        put(key, jsonObject.toString());
    }

    public String getFileName(String key, int type) {
        // Joins key and type with a dot, so ("abc", 3) gives "abc.3".
        return key + "." + type;


    }

    /**
     * get the size of directory
     */
    public long getSize() {
        // Returns the size that DiskLruCache reports for its directory.
        return mDiskLruCache.size();
    }

    /**
     * use disk lru cache resource
     */
    public String useResource(int type, String key) {

        // Returns the clean directory for value 0, passing the key through without hashing.
        return mDiskLruCache.getCleanDir(key, 0);

    }

}
