package com.dalveren.videorecorder.videoprocessor;

/**
 * Failure of a video process (bad output path, unreadable source, encoder switch or failure),
 * carried to the transcode listener with its message.
 */
public class VideoProcessException extends Exception {

    public VideoProcessException(String message) {
        super(message);
    }
}
