/*
 * Writes the action's data for resource type 1002, the type SSZMediaObjectReader reads, through
 * FileCacheHelper at the root directory and file name that the reader looks up.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;

public class SSZMediaObjectWriter extends SSZMediaAbsWriter{

    public SSZMediaObjectWriter() {
        super(1002);
    }

    @Override
    public void handleWrite(SSZMediaCacheAction action){
        FileCacheHelper.put(action.getData(), action.getRootDir(), action.getFileName());
    }

    @Override
    public void releaseSelf() {

    }
}
