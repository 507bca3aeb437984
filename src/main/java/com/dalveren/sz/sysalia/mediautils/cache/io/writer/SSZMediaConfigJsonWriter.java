/*
 * Saves the action's data for resource type 1001 straight through FileCacheHelper under the
 * action's root directory and file name, without the disk LRU cache, a callback or a commit step.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;

public class SSZMediaConfigJsonWriter extends SSZMediaAbsWriter{

    public SSZMediaConfigJsonWriter() {
        super(1001);
    }

    @Override
    public void handleWrite(SSZMediaCacheAction action){
        FileCacheHelper.put(action.getData(), action.getRootDir(), action.getFileName());
    }

    @Override
    public void releaseSelf() {

    }
}
