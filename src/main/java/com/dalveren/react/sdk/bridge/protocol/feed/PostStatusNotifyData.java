/*
 * Bean that pairs an int message type with one FeedsPostData payload and an error message string.
 * All three are plain fields with getters and setters, and nothing links or checks them against
 * each other.
 */
package com.dalveren.react.sdk.bridge.protocol.feed;

import app.navigator.core.JsonBean;

public class PostStatusNotifyData extends JsonBean {
    private int msgType;
    private FeedsPostData payload;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getMsgType() {
        return msgType;
    }

    public FeedsPostData getPayload() {
        return payload;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPayload(FeedsPostData payload) {
        this.payload = payload;
    }
}
