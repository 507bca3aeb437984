/*
 * Stores a type-103 resource through the three-argument put overload, which takes no file name and
 * no flag, and commits its MD5 key on success.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;
import com.dalveren.sz.sysalia.mediautils.cache.record.SSZMediaCachePubResourceManager;

public class SSZMediaStickerWriter extends SSZMediaAbsWriter {

    public SSZMediaStickerWriter() {
        super(103);
    }

    @Override
    public void handleWrite(SSZMediaCacheAction action){
        DiskLruCacheHelper helper = DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(action.getResType());
        // Unlike the other writers that use the disk LRU cache, this one writes no record text. A
        // false result skips the commit, and any reporting is left to the helper and the callback
        // it receives.
        if (helper.put(action.getUuid(), action.getInputStream(), action.getWriteCallback())) {
            SSZMediaCachePubResourceManager.getInstance().onCommitRes(action.getResType(), SSZMediaCacheUtil.toMd5Key(action.getUuid()));
        }
    }

    @Override
    public void releaseSelf() {

    }
}
