package com.dalveren.react.sdk.bridge.modules.base;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Resolves a bridge promise with its result serialized to JSON; a null promise is ignored.
 */
public class PromiseResolver<T> {

    @Nullable
    private final Promise mPromise;

    public PromiseResolver(@Nullable Promise promise) {
        mPromise = promise;
    }

    /** The bridge promise itself, for callers that reject it. */
    @Nullable
    public Promise getBase() {
        return mPromise;
    }

    public void resolve(T data) {
        if (mPromise != null) {
            mPromise.resolve(GsonUtil.GSON.toJson(data));
        }
    }

    /** Resolves with a bridge result envelope, serialized the same way. */
    public void resolve(bridge.BridgeResult<T> result) {
        if (mPromise != null) {
            mPromise.resolve(GsonUtil.GSON.toJson(result));
        }
    }
}
