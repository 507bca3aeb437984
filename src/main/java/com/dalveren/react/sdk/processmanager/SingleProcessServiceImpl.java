/*
 * Answers ISingleProcessService calls in whichever process it runs by consulting that process's
 * SingleProcessCounter; processName is not read.
 */
package com.dalveren.react.sdk.processmanager;

import annotation.RemoteCall;

public class SingleProcessServiceImpl implements ISingleProcessService {
    @Override
    public boolean isAllActivityExit(@RemoteCall String processName) {
        return SingleProcessCounter.get().isAllActivityExit();
    }

    @Override
    public void killSelf(@RemoteCall String processName) {
        SingleProcessCounter.get().killSelf();
    }
}
