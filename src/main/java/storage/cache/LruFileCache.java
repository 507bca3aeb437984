/*
 * Keeps the total size of the files in one directory under maxSize by deleting the least recently
 * used ones, with last-access times kept in fileTimes. Subclasses supply removeFile, which does
 * the deletion. calculateSize rebuilds the size and the times on a background task; addFile evicts
 * until a new file fits, and touch refreshes a file's time on access. All of this depends on
 * enabled: while it is false, the constructor's setup, touch and addFile return at once.
 */
package storage.cache;

import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import cacheutil.TaskExecutor;

public abstract class LruFileCache {

    /**
     * Starts false; the constructor, touch and addFile check it before doing any work.
     */
    public boolean enabled = false;

    public long maxSize;
    /**
     * Running byte total; addSize keeps it from dropping below zero.
     */
    public AtomicLong cacheSize;
    public File directory;
    /**
     * 文件 --> 最后访问时间
     */
    public final Map<File, Long> fileTimes =  Collections.synchronizedMap(new HashMap<File, Long>());

    public LruFileCache(String path, long maxSize) {
        if(!enabled){
            return;
        }

        this.maxSize = maxSize;

        cacheSize = new AtomicLong();

        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }

        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("directory is null");
        }

        directory = new File(path);

        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }

        calculateSize();
    }

    public abstract boolean removeFile(final File file);

    /**
     * Adds a delta, which is negative when evicting, and clamps a negative total to 0: 50 plus -80
     * gives 0, not -30. Returns the resulting total.
     */
    public final long addSize(long size) {
        cacheSize.addAndGet(size);
        if(cacheSize.get() < 0){
            cacheSize.set(0);
        }
        return cacheSize.get();
    }

    /**
     * 初始化时，在子线程计算目录文件大小，子目录会被删除
     */
    public final synchronized void calculateSize() {
        TaskExecutor.getInstance().execute(new Runnable(){
            @Override
            public void run() {
                // Runs on the executor, so the size is not yet known when the constructor returns.
                // The sum replaces cacheSize instead of adding to it, and each file's time comes
                // from its on-disk modification time.
                File[] files = directory.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                int size = 0;
                for (File file : files) {
                    if(file==null || !file.exists())
                        continue;

                    if(file.isDirectory()) {
                        // Subdirectories are handed to removeFile and are never counted.
                        removeFile(file);
                        continue;
                    }

                    size += fileSize(file);
                    fileTimes.put(file, file.lastModified());
                }
                cacheSize.set(size);
            }
        });
    }

    /**
     * Writes the time to the file as well, so a later calculateSize sees the same recency order.
     */
    public synchronized void touch(File file) {
        if(!enabled){
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        Long time = System.currentTimeMillis();
        file.setLastModified(time);

        fileTimes.put(file, time);
    }

    public final long fileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    public final long getCurrentSize() {
        long currentSize = cacheSize.get();
        if(currentSize < 0){
            currentSize = 0;
        }
        return currentSize;
    }

    /**
     * A file larger than maxSize is neither counted nor tracked. Example: maxSize 100, total 80,
     * new file 30. Since 110 exceeds 100, the oldest files are evicted and their sizes subtracted
     * until the total is 70 or less; then 30 is added.
     */
    public synchronized void addFile(File file) {
        if(!enabled){
            return;
        }
        long size = fileSize(file);
        if (size > maxSize) {
            return;
        }

        long currentSize = getCurrentSize();
        //delete the LRU entries before adding the new one
        while ((currentSize + size) > maxSize) {
            currentSize = addSize(0 - evictLeastRecent());
        }
        addSize(size);
        Long time = System.currentTimeMillis();
        file.setLastModified(time);

        fileTimes.put(file, time);
    }

    /**
     * Scans every entry for the smallest time while holding the map's lock, which iterating a
     * synchronized map requires. If removeFile fails, the entry stays in the map. Returns 0 when
     * the map is empty or the chosen file no longer exists.
     */
    public final long evictLeastRecent() {
        if(fileTimes.isEmpty()){
            return 0;
        }
        File leastRecent = null;
        Long min = null;
        synchronized (fileTimes) {
            for (Map.Entry<File, Long> entry : fileTimes.entrySet()) {
                if(entry.getKey()==null)
                    continue;

                if(leastRecent ==null){
                    min = entry.getValue();
                    leastRecent = entry.getKey();
                    continue;
                }

                Long temp = entry.getValue();
                if (temp < min) {
                    min = entry.getValue();
                    leastRecent = entry.getKey();
                }
            }
        }
        if (leastRecent != null && leastRecent.exists()) {
            long size = fileSize(leastRecent);
            if(removeFile(leastRecent)){
                fileTimes.remove(leastRecent);
            }
            // Size is read before removal, so a deleted file reports its former length here.
            return size;
        }
        return 0;
    }

}
