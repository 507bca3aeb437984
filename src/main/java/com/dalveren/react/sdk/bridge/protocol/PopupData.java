package com.dalveren.react.sdk.bridge.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * The popup JS asks the host to show.
 */
public class PopupData {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("okText")
    private String okText;

    @SerializedName("cancelText")
    private String cancelText;

    @SerializedName("autoDismiss")
    private boolean autoDismiss;

    @SerializedName("contentViewType")
    private int contentViewType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public int getContentViewType() {
        return contentViewType;
    }
}
