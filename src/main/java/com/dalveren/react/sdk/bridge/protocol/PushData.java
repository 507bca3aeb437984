/*
 * Holds the props for a pushed screen as a JSON string, plus a pop count. EMPTY carries an empty
 * JSON object, and popCount starts at 0 with no setter.
 */
package com.dalveren.react.sdk.bridge.protocol;

public class PushData {

    public static final PushData EMPTY = new PushData("{}");

    private int popCount = 0;
    private String propsString;

    public PushData() {
    }

    public PushData(String propsString) {
        this.propsString = propsString;
    }

    public int getPopCount() {
        return popCount;
    }

    public String getPropsString() {
        return propsString;
    }
}
