/*
 * Holds the serializable outcome of a compose or upload for one business id and job id: a status
 * code, a message, and the image entities and video items it produced. It is the payload of
 * SSZMediaCallBack.mediaDidCompleteUpload.
 */
package com.dalveren.sz.sysalia;

import com.dalveren.sz.sysalia.data.ImageEntity;
import com.dalveren.sz.sysalia.rn.data.UploadVideoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSZMediaComposeModel implements Serializable {
    /**
     * Stays 0 until setCode is called, because the constructor leaves it unset.
     */
    private int code;
    private String message = "";
    private String businessId = "";
    private String jobId = "";
    /**
     * Both lists start empty, so they are non-null unless a setter is given null.
     */
    private List<ImageEntity> imageEntities = new ArrayList<>();
    private List<UploadVideoItem> videoItems = new ArrayList<>();

    public SSZMediaComposeModel(String businessId, String jobId) {
        this.businessId = businessId;
        this.jobId = jobId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this model.
     */
    public List<ImageEntity> getImageEntities() {
        return imageEntities;
    }

    public String getJobId() {
        return jobId;
    }

    public String getMessage() {
        return message;
    }

    public List<UploadVideoItem> getVideoItems() {
        return videoItems;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setImageEntities(List<ImageEntity> imageEntities) {
        this.imageEntities = imageEntities;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVideoItems(List<UploadVideoItem> videoItems) {
        this.videoItems = videoItems;
    }

}
