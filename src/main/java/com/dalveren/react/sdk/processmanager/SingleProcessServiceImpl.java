package com.dalveren.react.sdk.processmanager;

import annotation.CacheCleaner;

public class SingleProcessServiceImpl implements ISingleProcessService {
    @Override
    public boolean isAllActivityExit(@CacheCleaner String processName) {
        // Answers for the process hosting this service; the name argument is not used.
        return SingleProcessCounter.get().isAllActivityExit();
    }

    @Override
    public void killSelf(@CacheCleaner String processName) {
        SingleProcessCounter.get().killSelf();
    }
}
