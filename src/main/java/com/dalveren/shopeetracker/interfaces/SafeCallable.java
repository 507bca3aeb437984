package com.dalveren.shopeetracker.interfaces;

import com.dalveren.shopeetracker.utils.Logger;

/** A call whose failure is logged and answered with null instead of thrown. */
public interface SafeCallable {
    Object safeCall();

    default Object call() {
        try {
            return safeCall();
        } catch (Throwable e) {
            Logger.error(e);
            return null;
        }
    }
}
