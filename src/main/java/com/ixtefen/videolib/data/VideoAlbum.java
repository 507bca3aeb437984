/*
 * Groups VideoData entries under one numeric album id and display name. Videos are kept in
 * insertion order in a list that both constructors create, so adding never meets a null list.
 */
package com.ixtefen.videolib.data;

import java.util.ArrayList;
import java.util.List;

public class VideoAlbum {
    private long mAlbumId;
    private String mAlbumName;
    private List<VideoData> mVideos;

    public VideoAlbum() {
        mVideos = new ArrayList<>();
    }

    public VideoAlbum(long albumId, String albumName) {
        mAlbumId = albumId;
        mAlbumName = albumName;
        mVideos = new ArrayList<>();
    }

    public void addVideo(VideoData video) {
        this.mVideos.add(video);
    }

    public long getAlbumId() {
        return mAlbumId;
    }

    public void setAlbumId(long id) {
        mAlbumId = id;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public void setAlbumName(String albumName) {
        mAlbumName = albumName;
    }

    /**
     * Uses the file path of the first added video as the thumbnail source, or null for an empty
     * album.
     */
    public String getThumbnailPath() {
        if (!mVideos.isEmpty()) {
            return mVideos.get(0).getFilepath();
        }
        return null;
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it alter this album.
     */
    public List<VideoData> getVideos() {
        return mVideos;
    }
}
