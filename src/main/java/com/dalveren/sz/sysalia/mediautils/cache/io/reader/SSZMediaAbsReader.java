/*
 * Sends a cache read along a chain of readers, each tied to one integer resource type. dealRead
 * compares the action's type with this reader's type. On a match, handleRead runs as a task
 * submitted to AsyncExecutor; otherwise the action goes to the next linked reader. release
 * recurses down the chain before calling releaseSelf, so later links are released before earlier
 * ones.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.reader;

import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;

import java.util.concurrent.Callable;

import async.AsyncExecutor;

public abstract class SSZMediaAbsReader {

    public final int resType;

    public SSZMediaAbsReader(int resType) {
        this.resType = resType;
    }

    private SSZMediaAbsReader chainWriter;

    public void setChainWriter(SSZMediaAbsReader writer) {
        this.chainWriter = writer;
    }

    public void dealRead(final SSZMediaCacheAction action) {
        if (action.getResType() == resType) {
            // handleRead runs off the calling thread, so its outcome can reach the caller only
            // through the action's read callback, not through dealRead.
            AsyncExecutor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    handleRead(action);
                    return null;
                }
            });
        } else {
            // not this reader's type: pass it along the chain
            chainWriter.dealRead(action);
        }
    }

    public abstract void handleRead(SSZMediaCacheAction action);

    public void release() {
        if (chainWriter != null) {
            chainWriter.release();
        }
        releaseSelf();
    }
    public abstract void releaseSelf();
}
