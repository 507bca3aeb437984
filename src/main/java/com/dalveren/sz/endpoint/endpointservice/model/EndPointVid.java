/*
 * Gson model of a video lookup response: a status code, a message and a list of dispatcher
 * entries. Each entry gives a video's id, duration, creation time and service ID, its available
 * formats and a default format. Every level overrides toString, so a whole response can be logged
 * in one call, with nested lists and objects printed through their own toString.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class EndPointVid implements Serializable {
    /**
     * Uses string concatenation for data, so a null data list is logged as "null".
     */
    @Override
    public String toString() {
        return "EndPointVid{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<DispatcherInfo> data ;

    @Keep
    public class DispatcherInfo implements Serializable {
        @SerializedName("vid")
        public String vid;
        @SerializedName("duration")
        public int duration;
        @SerializedName("create_time")
        public int create_time;
        @SerializedName("serviceID")
        public int serviceID;
        @SerializedName("formats")
        public List<VideoFormat> formats;
        @SerializedName("default_format")
        public VideoFormat default_format;

        @Override
        public String toString() {
            // Requires formats and default_format to be non-null, because both are dereferenced
            // with toString() directly, unlike the other fields, which go through string
            // concatenation.
            return "DispatcherInfo{" +
                    "vid=" + vid +
                    ", duration=" + duration +
                    ", create_time=" + create_time +
                    ", serviceId=" + serviceID +
                    ", formats=" + formats.toString() +
                    ", default_format=" + default_format.toString() +
                    '}';
        }
    }

    @Keep
    public class VideoFormat implements Serializable {
        @SerializedName("format")
        public int format;
        @SerializedName("defn")
        public String defn;
        @SerializedName("profile")
        public String profile;
        @SerializedName("path")
        public String path;
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

        @Override
        public String toString() {
            return "VideoFormat{" +
                    "format=" + format +
                    ", defn=" + defn +
                    ", profile=" + profile +
                    ", path=" + path +
                    ", url=" + url +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
