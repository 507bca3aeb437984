/*
 * Links writers into a chain, each tied to one integer resource type. On a type match, dealWrite
 * runs handleWrite synchronously on the calling thread; otherwise it passes the action to the
 * writer set by setChainWriter. release recurses before releaseSelf, so later links are released
 * first.
 */
package com.dalveren.sz.sysalia.mediautils.cache.io.writer;

import com.dalveren.sz.sysalia.mediautils.cache.io.action.SSZMediaCacheAction;

public abstract class SSZMediaAbsWriter {

    public final int resType;

    public SSZMediaAbsWriter(int resType) {
        this.resType = resType;
    }

    private SSZMediaAbsWriter chainWriter;

    public void setChainWriter(SSZMediaAbsWriter writer) {
        this.chainWriter = writer;
    }

    public void dealWrite(SSZMediaCacheAction action) {
        if (action.getResType() == resType) {
            handleWrite(action);
        } else {
            // not this writer's type: pass it along the chain
            chainWriter.dealWrite(action);
        }
    }
    public abstract void handleWrite(SSZMediaCacheAction action);

    public void release() {
        if (chainWriter != null) {
            chainWriter.release();
        }
        releaseSelf();
    }
    public abstract void releaseSelf();
}
