/*
 * Stores a type-104 resource in the disk LRU cache as a single entry without unzipping it, then
 * records and commits it.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;
import com.dalveren.sz.sysalia.mediautils.cache.record.SSZMediaCachePubResourceManager;

public class SSZMediaBGMWriter extends SSZMediaAbsWriter{

    public SSZMediaBGMWriter() {
        super(104);
    }

    @Override
    public void handleWrite(SSZMediaCacheAction action){
        String uuid = action.getUuid();

        DiskLruCacheHelper helper = DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(action.getResType());
        // Passes false as the fourth argument, whereas the two writers that call unZip after put
        // pass true.
        boolean bResult = helper.put(uuid, action.getFileName(), action.getInputStream(), false,
                action.getWriteCallback());

        // On success the record text is written before the commit, the reverse of the order used
        // by the unzipping writers. On failure neither step happens.
        if (bResult) {
            FileCacheHelper.writeRecordTxt(action);
            SSZMediaCachePubResourceManager.getInstance().onCommitRes(action.getResType(), SSZMediaCacheUtil.toMd5Key(action.getUuid()));
        }
    }

    @Override
    public void releaseSelf() {

    }
}
