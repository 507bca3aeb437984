package com.dalveren.videorecorder.videoprocessor;

/**
 * Which engine decoded or encoded a stream during a transcode. The report stores the ordinal, so
 * the order is part of the reported values: TYPE_NONE (stream not processed) comes first.
 */
public enum SSZAVProcessType {
    TYPE_NONE,
    TYPE_MEDIACODEC,
    TYPE_FFMPEG,
    TYPE_LIBFDKAAC,
    TYPE_COPY,
    TYPE_X264
}
