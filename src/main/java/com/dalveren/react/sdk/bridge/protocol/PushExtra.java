/*
 * Push options read from JSON, where the short keys __anim__ and __pc__ take precedence over type
 * and popCount.
 */
package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

public class PushExtra {

    @SerializedName("__anim__")
    private int anim;
    private int type;
    @SerializedName("__pc__")
    private int pc;
    private int popCount;

    /**
     * A positive anim wins: anim 0 with type 2 returns 2, while anim 3 returns 3.
     */
    public int getEnterType() {
        if (anim > 0) {
            return anim;
        }
        return type;
    }

    public int getPopCount() {
        if (pc > 0) {
            return pc;
        }
        return popCount;
    }

    /**
     * Setters write only the fallback fields, so a positive short-key value still overrides them.
     */
    public void setEnterType(int type) {
        this.type = type;
    }

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }
}
