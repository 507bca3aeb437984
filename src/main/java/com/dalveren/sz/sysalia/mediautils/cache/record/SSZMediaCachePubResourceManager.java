/*
 * Tracks how much disk space public media resources use across several type-specific cache
 * directories, and evicts the least recently touched ones once the total passes a configured
 * limit. A singleton keeps an access-ordered map of entries and a running byte total, mirrored in
 * an append-only text journal of CLEAN and REMOVE lines. init must run first: it recreates an
 * empty journal, opens the writer and queues a background job that rescans every directory,
 * rewrites the journal and trims. Commits append CLEAN lines synchronously, and a single-thread
 * executor rebuilds the journal once stale lines pile up.
 */
package com.dalveren.sz.sysalia.mediautils.cache.record;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheActionFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.disklru.StrictLineReader;
import com.dalveren.sz.sysalia.mediautils.cache.io.disklru.Util;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SSZMediaCachePubResourceManager {

    private static final String TAG = "SSZMediaCachePubResourceManager";
    private static final String CLEAN = "CLEAN";
    private static final String REMOVE = "REMOVE";
    /**
     * Uses at most one worker thread, created on demand and released after 60 idle seconds. The
     * unbounded queue makes rebuilds and cleanups run one at a time, in the order they were
     * submitted.
     */
    public final ThreadPoolExecutor mExecutorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>());
    private static volatile SSZMediaCachePubResourceManager sInstance;
    /**
     * Runs the rescan and the trim together under the manager's lock. This way trimToSize sees
     * sizes and ordering freshly rebuilt from disk, and no commit can slip in between the two
     * steps.
     */
    private final Callable<Void> mCleanupCallable = new Callable<Void>() {
        public Void call() throws Exception {
            synchronized (SSZMediaCachePubResourceManager.this) {
                rebuildJournal();
                trimToSize();
            }
            return null;
        }
    };
    /**
     * Only rewrites the journal from disk without trimming. It is queued when stale lines pass the
     * compaction threshold or the journal ends on a truncated line.
     */
    private final Callable<Void> mBuildJournalCallable = new Callable<Void>() {
        public Void call() throws Exception {
            rebuildJournal();
            return null;
        }
    };
    //公共资源总大小
    private long mSize = 0;
    /**
     * Counts journal lines that no longer describe a live entry. Each remove adds one, readJournal
     * derives it from the line count, and rebuildJournal resets it to zero.
     */
    private int mRedundantOpCount;
    private File mJournalFile;
    private Writer mJournalWriter;
    private String mJournalPath;
    private Context mContext;
    private SSZMediaCacheConfig mConfig;
    /**
     * Maps each resource type code to its cache directory. rebuildJournal scans only the
     * directories listed here.
     */
    private HashMap<Integer, String> mPubResRootPathSet;

    /**
     * The true flag selects access order, so each get or put moves a key to the tail. The iterator
     * head is therefore the least recently touched entry, which trimToSize evicts first.
     */
    private final LinkedHashMap<String, Entry> entryLinkedHashMap = new LinkedHashMap<>(0, 0.75f, true);

    private SSZMediaCachePubResourceManager() {
    }

    public static SSZMediaCachePubResourceManager getInstance() {
        if (sInstance == null) {
            synchronized (SSZMediaCachePubResourceManager .class) {
                if (sInstance == null) {
                    sInstance = new SSZMediaCachePubResourceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 取文件名中第一个'.'之前的部分作为key
     *
     * @param fileName 文件名称
     */
    private String getKeyByFileName(String fileName){
        // For example, "abc.0" gives "abc". A name with no dot makes indexOf return -1, and
        // substring then throws.
        return fileName.substring(0, fileName.indexOf('.'));
    }

    public void onCommitRes(int resType, String key) {
        handleCommitRes(resType, key);
    }

    public void onRemoveRes() {
    }

    /**
     * The resource is stored as key plus ".0" inside its type's directory, and a directory is
     * sized recursively. The map and mSize are updated before the journal write, so an IOException
     * is only printed and leaves the in-memory state already changed.
     */
    private synchronized void handleCommitRes(int resType, String key) {
        String cacheDir = SSZMediaCacheActionFactory.getInstance().convertDir(resType);

        File file = new File(cacheDir, getCleanKey(key, 0));

        long fileSize = 0;
        if (file.isFile()) {
            fileSize = file.length();
        }else {
            fileSize = SSZMediaCacheUtil.getFileSizes(file);
        }
        long lastModify = file.lastModified();

        Entry entry = new Entry();

        entry.setResType(resType);
        entry.setKey(key);
        entry.setLastModify(lastModify);
        entry.setLength(fileSize);

        entryLinkedHashMap.put(key, entry);
        mSize += fileSize;


        try {
            mJournalWriter.write(getJournalLine(CLEAN, resType, fileSize, key, lastModify));
            mJournalWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The rebuild runs on the executor, so the commit does not wait for the journal rewrite.
        if (journalRebuildRequired()) {
            mExecutorService.submit(mBuildJournalCallable);
        }
    }


    /**
     * 初始化公共资源目录的set
     */
    private void initPubResSet() {

        mPubResRootPathSet = new HashMap<>();

        mPubResRootPathSet.put(103, SSZMediaCacheActionFactory.getInstance().convertDir(103));
        mPubResRootPathSet.put(101, SSZMediaCacheActionFactory.getInstance().convertDir(101));
        mPubResRootPathSet.put(104, SSZMediaCacheActionFactory.getInstance().convertDir(104));
        mPubResRootPathSet.put(102, SSZMediaCacheActionFactory.getInstance().convertDir(102));

    }

    /**
     * Both conditions must hold. For example, 1200 stale lines against 1500 live entries does not
     * trigger a rebuild, but 1200 against 900 does.
     */
    private boolean journalRebuildRequired() {
        final int REDUNDANT_OP_COMPACT_THRESHOLD = 1000;
        return mRedundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD
                && mRedundantOpCount >= entryLinkedHashMap.size();
    }

    private void processJournal() {
        for (Entry entry : entryLinkedHashMap.values()) {
            mSize += entry.length;
        }
    }

    /**
     * Replays the journal file into the entry map and opens the journal writer for appending.
     */
    private void readJournal() throws IOException {
        StrictLineReader reader = new StrictLineReader(new FileInputStream(mJournalFile), Util.US_ASCII);
        int lineCount = 0;
        try {
            while (true) {
                try {
                    readJournalLine(reader.readLine());
                    lineCount++;
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
            // Each line read that did not leave its own live entry counts as redundant. For
            // example, 10 lines that leave 4 entries give 6.
            mRedundantOpCount = lineCount - entryLinkedHashMap.size();

            // If we ended on a truncated line, rebuild the journal before appending to it.
            if (reader.hasUnterminatedLine()) {
                // Appending after a partial line would corrupt the next record, so the journal is
                // rewritten in the background instead. rebuildJournal then opens the writer
                // itself.
                buildGlobalJournalFile();
            } else {
                mJournalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(mJournalFile, true), Util.US_ASCII));
            }
        } finally {
            Util.closeQuietly(reader);
        }
    }

    /**
     * Parses a line of the form "STATE resType key size lastModify". A line whose file is gone
     * from disk is ignored entirely, and a malformed line throws from split indexing or number
     * parsing.
     */
    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        String state = parts[0];
        String key = parts[2];
        int resType = Integer.parseInt(parts[1]);
        long fileSize = Long.parseLong(parts[3]);
        long lastModify = Long.parseLong(parts[4]);

        String path = SSZMediaCacheActionFactory.getInstance().convertDir(resType);

        File file = new File(path, getCleanKey(key, 0));
        if (!file.exists()) {
            return;
        }

        if (line.startsWith(REMOVE)) {
            entryLinkedHashMap.remove(key);
            return;
        }

        // A line that is neither REMOVE nor CLEAN still creates an empty entry for its key.
        Entry entry = entryLinkedHashMap.get(key);
        if (entry == null) {
            entry = new Entry();
            entryLinkedHashMap.put(key, entry);
        }

        if (line.startsWith(CLEAN)) {
            entry.setResType(resType);
            entry.setLength(fileSize);
            entry.setLastModify(lastModify);
        }
    }

    /**
     * Rebuilds all state from disk alone. It truncates the journal, clears the map and total, then
     * writes one CLEAN line for each item in every configured directory, skipping the journal
     * file. Finally it reopens the writer in append mode and zeroes the redundant count.
     */
    private synchronized void rebuildJournal() throws Exception {
        Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(mJournalFile), Util.US_ASCII));
        List<Entry> entries = new ArrayList<>();

        mSize = 0;
        entryLinkedHashMap.clear();

        for (Map.Entry<Integer, String> mediaResEntry : mPubResRootPathSet.entrySet()) {
            String path = mediaResEntry.getValue();
            int resType = mediaResEntry.getKey();
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            File file = new File(path);
            if (!file.exists()) {
                continue;
            }

            // Each child is a file or directory named key plus a suffix, and its key is everything
            // before the first dot.
            for (File itemFile : file.listFiles()) {
                String itemFileName = itemFile.getName();

                if (itemFileName.equals("journal")) {
                    continue;
                }

                long lastModify = itemFile.lastModified();

                long size = 0;
                if (itemFile.isFile()) {
                    size = SSZMediaCacheUtil.getFileSize(itemFile);
                }else{
                    size = SSZMediaCacheUtil.getFileSizes(itemFile);
                }
                mSize += size;

                Entry entry = new Entry();
                entry.setKey(getKeyByFileName(itemFileName));
                entry.setLastModify(lastModify);
                entry.setLength(size);
                entry.setResType(resType);

                entries.add(entry);

                writer.write(getJournalLine(CLEAN, resType, size, getKeyByFileName(itemFileName), lastModify));
            }
        }
        writer.close();

        // Entries are inserted oldest-modified first, so the map's head, the first eviction
        // candidate, is the file with the smallest lastModified.
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return Long.compare(o1.lastModify, o2.lastModify);
            }
        });
        for (Entry entry : entries) {
            entryLinkedHashMap.put(entry.key, entry);
        }

        mJournalWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(mJournalFile, true), Util.US_ASCII));
        mRedundantOpCount = 0;
    }


    /**
     * Deletes through the type's disk LRU helper, then removes the file or directory itself. It
     * subtracts the recorded length from the total and logs a REMOVE line with lastModify 0. It
     * returns false without any change when the key is unknown.
     */
    private synchronized boolean remove(String key) throws IOException {
        Entry entry = entryLinkedHashMap.get(key);
        if (entry == null) {
            return false;
        }

        DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(entry.getResType()).remove(key, false);

        File file = entry.getFile();
        if (file.exists()){
            if (file.isFile()) {
                file.delete();
            }else{
                FileCacheHelper.deleteFile(file);
            }
        }

        long fileSize = entry.getLength();

        mSize -= fileSize;

        entry.setLength(0);

        mRedundantOpCount++;

        mJournalWriter.append(getJournalLine(REMOVE, entry.getResType(), fileSize, key, 0));
        mJournalWriter.flush();

        entryLinkedHashMap.remove(key);


        return true;
    }

    /**
     * 当公共资源文件大小超过预设值 则进行删除操作
     * @throws IOException
     */
    private void trimToSize() throws IOException {
        // The threshold is in megabytes, so it is multiplied by 1048576 to get bytes, and nothing
        // happens below it. At or above it, head entries are evicted until the total drops to the
        // threshold times the cleanup factor. For example, a 100 MB threshold with factor 0.8
        // trims down to 80 MB.
        if (mSize < (getMaxSize() * 1048576F)) {
            return;
        }

        while (mSize > ((getMaxSize() * 1048576F) * mConfig.getPublicConfig().getCleanupFactor())) {
            Map.Entry<String, Entry> toEvict = entryLinkedHashMap.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }


    /**
     * 日志行格式: 状态 resType key size lastModify
     */
    private String getJournalLine(String isClean, int resType, long size, String method, long lastModify) {
        // The output order is status, resType, key (the method parameter), size, lastModify. For
        // example, CLEAN, 101, "abc", 2048 and 12345 give "CLEAN 101 abc 2048 12345\n".
        return isClean + " " + resType + " " + method + " " + size + " " + lastModify + '\n';
    }

    /**
     * Any existing journal is deleted, so state is never replayed from an old file and always
     * comes from the queued rescan. Calls made before that rescan finishes append to the fresh
     * journal, which the rescan then overwrites.
     */
    public void init(Context context, SSZMediaCacheConfig config) throws IOException {

        mConfig = config;
        mContext = context.getApplicationContext();

        initPubResSet();

        String mDataPath = mContext.getExternalFilesDir("ShopeeMedia").getAbsolutePath();

        mJournalFile = new File(mDataPath, "journal");
        if (!mJournalFile.getParentFile().exists()) {
            mJournalFile.getParentFile().mkdirs();
        }

        if (mJournalFile.exists()) {
            mJournalFile.delete();
        }

        mJournalFile.createNewFile();
        mJournalWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(mJournalFile, true), Util.US_ASCII));

        // The rescan and trim run in the background, so init returns before mSize and the map are
        // filled.
        mExecutorService.submit(mCleanupCallable);
    }


    /**
     * The get moves the key to the tail of the access-ordered map. Setting the file's modification
     * time to now also makes the next rebuild sort it as newest, which delays its eviction.
     */
    public synchronized void updateTime(String key) {
        if (entryLinkedHashMap != null) {

            Entry entry = entryLinkedHashMap.get(key);

            if (entry == null) {
                return;
            }

            String path = SSZMediaCacheActionFactory.getInstance().convertDir(entry.getResType());
            File file = new File(path, getCleanKey(key, 0));

            file.setLastModified(System.currentTimeMillis());
        }
    }


    private void buildGlobalJournalFile() {
        mExecutorService.submit(mBuildJournalCallable);
    }

    /**
     * For example, key "abc" with index 0 gives "abc.0", the same name that getKeyByFileName turns
     * back into "abc".
     */
    private String getCleanKey(String key, int index) {
        return key + "." + index;
    }

    public float getMaxSize() {
        return mConfig.getPublicConfig().getCacheCleanupThreshold();
    }

    public float getPubResSize() {
        // Converts the byte total to megabytes. For example, 5242880 bytes gives 5.0.
        return mSize / 1048576F;
    }

    /**
     * Holds the in-memory record of one resource. The file location is not stored; it is derived
     * from resType and key.
     */
    public final class Entry {
        private String key;
        private int resType;
        private long length;
        private long lastModify;

        private Entry() {
        }


        /**
         * Resolves the file from the type's directory each time it is called, using the same key
         * plus ".0" naming as commits and journal replay.
         */
        public File getFile() {
            String path = SSZMediaCacheActionFactory.getInstance().convertDir(resType);
            return new File(path, getCleanKey(key, 0));
        }

        public String getKey() {
            return key;
        }

        public long getLastModify() {
            return lastModify;
        }

        public long getLength() {
            return length;
        }

        public int getResType() {
            return resType;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLastModify(long lastModify) {
            this.lastModify = lastModify;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
