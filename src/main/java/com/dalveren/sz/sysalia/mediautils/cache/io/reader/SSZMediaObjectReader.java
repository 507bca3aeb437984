/*
 * Loads a cached object for resource type 1002 from the action's root directory and file name, and
 * hands it to the action's read callback.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.reader;

import com.dalveren.sz.sysalia.mediautils.cache.io.FileCacheHelper;
import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;

public class SSZMediaObjectReader extends SSZMediaAbsReader{

    public SSZMediaObjectReader() {
        super(1002);
    }

    @Override
    public void handleRead(SSZMediaCacheAction action){
        Object object = FileCacheHelper.getObject(action.getRootDir(), action.getFileName());
        // Without a read callback the loaded object is simply dropped. A null result from
        // FileCacheHelper is reported as an error rather than passed on as a value.
        if(action.getReadCallback()!=null){
            if(object!=null){
                action.getReadCallback().onReadResult(object);
            }else{
                action.getReadCallback().onReadError("no cache object");
            }
        }
    }

    @Override
    public void releaseSelf() {

    }
}
