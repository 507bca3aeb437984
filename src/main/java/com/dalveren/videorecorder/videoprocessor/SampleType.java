package com.dalveren.videorecorder.videoprocessor;

/**
 * Kind of sample a worker hands to the muxer: the muxer keeps one track for each.
 */
public enum SampleType {
    VIDEO,
    AUDIO
}
