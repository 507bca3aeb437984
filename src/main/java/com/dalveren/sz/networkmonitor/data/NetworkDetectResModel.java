/*
 * Holds the detection switches and targets: the start_detect and start_mtr flags plus a video and
 * an image URL and domain. Fields use snake_case names, and @Keep preserves them through
 * shrinking. Because Serializable's default form is built from field names, renaming a field
 * changes the serialized shape.
 */
package com.dalveren.sz.networkmonitor.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NetworkDetectResModel implements Serializable {
    /**
     * Both flags are false until their setters are called.
     */
    private boolean start_detect = false;
    private boolean start_mtr = false;
    private String video_url;
    private String image_url;
    private String video_domain;
    private String image_domain;

    public String getImage_domain() {
        return image_domain;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isStart_detect() {
        return start_detect;
    }

    public boolean isStart_mtr() {
        return start_mtr;
    }

    public void setImage_domain(String image_domain) {
        this.image_domain = image_domain;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setStart_detect(boolean start_detect) {
        this.start_detect = start_detect;
    }

    public void setStart_mtr(boolean start_mtr) {
        this.start_mtr = start_mtr;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String toString() {
        return "NetworkDetectResModel{" +
                "start_mtr=" + start_mtr +
                "start_detect=" + start_detect +
                ", video_url='" + video_url + '\'' +
                ", image_url='" + image_url + '\'' +
                ", video_domain='" + video_domain + '\'' +
                ", image_domain='" + image_domain + '\'' +
                '}';
    }
}
