package com.dalveren.shpssdk;

import java.util.Map;

/**
 * An empty default, so subclasses override only the callbacks they need.
 */
public class SPSExtCallbackAdapter extends SPSCallbackAdapter {
    /**
     * pollResult to get SPS result map
     */
    public void pollResult(Map<Integer, SPSExtType> statusMap) {
    }

}
