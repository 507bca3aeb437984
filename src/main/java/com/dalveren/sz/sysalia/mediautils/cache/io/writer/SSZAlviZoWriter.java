/*
 * Stores a type-101 resource as an entry in a disk LRU cache and unzips it. Only after both steps
 * succeed does it commit the resource key and write the record text.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.SSZMediaCacheUtil;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheFactory;
import com.dalveren.sz.sysalia.mediautils.cache.io.DiskLruCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;
import com.dalveren.sz.sysalia.mediautils.cache.record.SSZMediaCachePubResourceManager;

public class SSZAlviZoWriter extends SSZMediaAbsWriter{

    public SSZAlviZoWriter() {
        super(101);
    }

    @Override
    public void handleWrite(SSZMediaCacheAction action){
        // The helper is chosen by the action's resource type, which is 101 whenever this writer
        // handles it.
        DiskLruCacheHelper helper = DiskLruCacheFactory.getInstance().generateDiskLruCacheHelper(action.getResType());
        boolean bResult = helper.put(action.getUuid(), action.getFileName(), action.getInputStream(), true,
                action.getWriteCallback());

        // A failed put ends the write before any unzip. The write callback was handed to the
        // helper, and this method itself sends nothing to it.
        if (!bResult) {
            return;
        }

        bResult = helper.unZip(action.getUuid(), action.getFileName(), action.getWriteCallback());
        if (bResult) {
            // The commit uses the MD5 form of the uuid from SSZMediaCacheUtil.toMd5Key, while the
            // helper calls above take the raw uuid.
            SSZMediaCachePubResourceManager.getInstance().onCommitRes(action.getResType(), SSZMediaCacheUtil.toMd5Key(action.getUuid()));
            FileCacheHelper.writeRecordTxt(action);
        }
    }

    @Override
    public void releaseSelf() {

    }
}
