package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One playable URL of a vid, with the format it is in.
 */
@Keep
public class UrlResult implements Serializable {
    private final String url;
    private final int format;
    private final String vid;

    public UrlResult(String url, int format, String vid) {
        this.url = url;
        this.format = format;
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UrlResult{" +
                "url=" + url +
                ", format=" + format +
                ", vid=" + vid +
                '}';
    }
}
