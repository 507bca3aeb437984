/*
 * Describes one video file by its path, taking its name and byte size from a File when
 * constructed; the duration is set separately.
 */
package com.ixtefen.videolib.data;

import java.io.File;

public class VideoData {
    private String mFilename;
    private String mFileSize;
    private long mDuration;
    private String mFilepath;
    private File mFile;

    /**
     * The size is read once here and kept as a decimal string. File.length gives 0 for a missing
     * file, so a path that does not exist yields "0".
     */
    public VideoData(String filePath) {
        mFile = new File(filePath);
        mFileSize = String.valueOf(mFile.length());
        mFilename = mFile.getName();
        mFilepath = filePath;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Like the other setters, replacing the file leaves the remaining fields as they were; nothing
     * is recomputed.
     */
    public void setFile(File file) {
        this.mFile = file;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String fileSize) {
        this.mFileSize = fileSize;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        this.mFilename = filename;
    }

    public String getFilepath() {
        return mFilepath;
    }

    public void setFilepath(String filepath) {
        mFilepath = filepath;
    }
}
