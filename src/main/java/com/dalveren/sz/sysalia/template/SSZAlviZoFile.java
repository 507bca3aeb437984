/*
 * Describes one media entry: its path, timing, size, picture type and whether it is a video, plus
 * an optional LayerRenderer. handleTime pushes the begin and end times to that renderer. The real
 * start and end getters shift those times back by the renderer's offset. Setters only store
 * values, so handleTime must run after begin or end time changes for the renderer to see them.
 */
package com.dalveren.sz.sysalia.template;

import java.io.Serializable;

import app.media.render.LayerRenderer;

public class SSZAlviZoFile implements Serializable, Cloneable {

    private String path;

    /** 开始播放的时间*/
    private long beginTime;

    private long clipStartTime;

    /** 播放时长*/
    private long duration;

    private long endTime;

    private long playTime;

    private String pictureType;

    private boolean isVideo;

    private int height;

    private int width;

    /**
     * Shared, not copied, by clone, because super.clone copies only the reference.
     */
    private LayerRenderer mediaActionExpand;

    public void handleTime(){
        // With no renderer attached this does nothing.
        if(mediaActionExpand != null){
            mediaActionExpand.updateTimeRange(this.beginTime, this.endTime);
        }
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: primitive and string fields are duplicated, and the renderer is shared
        // with the original.
        return super.clone();
    }

    public boolean isVideo() {
        return isVideo;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public String getPath() {
        return path;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public LayerRenderer getMediaActionExpand() {
        return mediaActionExpand;
    }

    public void setMediaActionExpand(LayerRenderer mediaActionExpand) {
        this.mediaActionExpand = mediaActionExpand;
    }

    public long getRealStartTime(){
        // The offset is subtracted only when it is positive. Example: beginTime 5000 with offset
        // 1200 gives 3800, while an offset of 0 or below returns 5000.
        if(mediaActionExpand != null &&  mediaActionExpand.getTimeOffset() > 0){
            return this.beginTime - mediaActionExpand.getTimeOffset();
        }else{
            return this.beginTime;
        }
    }

    public long getRealEndTime(){
        // Same rule as getRealStartTime: endTime 9000 with offset 1200 gives 7800.
        if(mediaActionExpand != null &&  mediaActionExpand.getTimeOffset() > 0){
            return this.endTime - mediaActionExpand.getTimeOffset();
        }else{
            return this.endTime;
        }
    }
}
