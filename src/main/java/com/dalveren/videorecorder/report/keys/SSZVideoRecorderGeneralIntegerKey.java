/*
 * Integer keys for the numeric side of SSZVideoRecorderReportMap, grouped into report header
 * fields, input stream properties, result and output properties, and per-stage codec timings.
 */
package com.dalveren.videorecorder.report.keys;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the annotation is dropped at compile time, and its constants, which are
 * implicitly public static final, are inlined into callers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SSZVideoRecorderGeneralIntegerKey {
    /** 用户ID*/
     int HEADER_UID = 0;
    /** 平台类型*/
     int HEADER_OS = 1;
    /** 网络状态*/
     int HEADER_NETWORK = 2;
    /** 打点时间*/
     int HEADER_TIMESTAMP = 3;
    /** 时间偏差*/
     int HEADER_ADJUST_TIMESTAMP = 4;
    /** sdk类型*/
     int HEADER_SDK_TYPE = 5;
    /** body体的格式*/
     int HEADER_BODY_FORMAT = 6;

     /**
      * Numbers 0 to 35 index only the numeric map; the string key set reuses the same numbers
      * without clashing.
      */
     int in_video_duration = 7;
     int in_video_fps = 8;
     int in_video_bitrate = 9;
     int in_video_w = 10;
     int in_video_h = 11;
     int in_audio_bitrate = 12;
     int in_audio_channel = 13;

     int result_code = 14;
     int out_video_duration = 15;
     int out_video_w = 16;
     int out_video_h = 17;
     int out_video_fps = 18;
     int out_video_bitrate = 19;
     int out_audio_bitrate = 20;
     int out_audio_channel = 21;

     int audio_decode_type = 22;
     int audio_decode_duration = 23;
     int audio_encode_type = 24;
     int audio_encode_duration = 25;
     int video_encode_datatype = 26;
     int video_decode_type = 27;
     int video_decode_duration = 28;
     int video_encode_type = 29;
     int video_encode_duration = 30;
     int video_encode_colorformat = 31;
     int video_readpix_duration = 32;
     int out_recorder_duration = 33;
     int biz = 34;
     int isSwitchEncode = 35;
}
