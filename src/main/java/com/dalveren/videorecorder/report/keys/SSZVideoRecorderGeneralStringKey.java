package com.dalveren.videorecorder.report.keys;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keys into the string map; they overlap numerically with the integer keys by design of the
 * separate arrays.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SSZVideoRecorderGeneralStringKey {
    /** 设备ID*/
     int HEADER_DEVICE_ID = 0;
    /** Android机型*/
     int HEADER_DEVICE_MODEL = 1;
    /** 平台版本*/
     int HEADER_OS_VERSION = 2;
    /** 客户端版本*/
     int HEADER_CLIENT_VERSION = 3;
    /** 客户端IP*/
     int HEADER_CLIENT_IP = 4;
    /** 国家码(系统语言)*/
     int HEADER_COUNTRY = 5;
    /** 用户终端UA*/
     int HEADER_UA = 6;
    /** sdk版本*/
     int HEADER_SDK_VERSION = 7;
    /** AB Test*/
     int HEADER_AB_TEST = 8;
    /** cpu 架构*/
     int cpu_arch = 9;
    /** cpu 类型*/
     int cpu_type = 10;
    /** 输入视频类型 如h264*/
     int in_video_type = 11;
    /** 输入音频类型*/
     int in_audio_type = 12;
    /** 错误信息*/
     int msg = 13;
    /** 输出视频类型 如h264*/
     int out_video_type = 14;
    /** 输出音频类型*/
     int out_audio_type = 15;
}
