/*
 * Remote calls that ask a named process whether its pages closed, or make it exit.
 */
package com.dalveren.react.sdk.processmanager;

import annotation.RemoteCall;

public interface ISingleProcessService {
    boolean isAllActivityExit(@RemoteCall String processName);
    void killSelf(@RemoteCall String processName);
}
