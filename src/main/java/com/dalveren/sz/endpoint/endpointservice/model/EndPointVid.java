package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import qm.c_2;

@Keep
public class EndPointVid implements Serializable {
    /**
     * Calls toString() on data directly, so data must be non-null when this is logged.
     */
    @Override
    public String toString() {
        return "EndPointVid{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data.toString() +
                '}';
    }

    @c_2("code")
    public int code;

    @c_2("msg")
    public String msg;

    @c_2("data")
    public List<DispatcherInfo> data ;

    /**
     * Non-static inner class: each instance is tied to an enclosing EndPointVid.
     */
    @Keep
    public class DispatcherInfo implements Serializable {
        @c_2("vid")
        public String vid;
        @c_2("duration")
        public int duration;
        @c_2("create_time")
        public int create_time;
        @c_2("serviceID")
        public int serviceID;
        @c_2("formats")
        public List<VideoFormat> formats;
        @c_2("default_format")
        public VideoFormat default_format;

        /**
         * Expects formats and default_format to be non-null. A missing key in the response makes
         * this throw.
         */
        @Override
        public String toString() {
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

    /**
     * One playable rendition. Width and height are integers, and the format code is kept exactly
     * as received.
     */
    @Keep
    public class VideoFormat implements Serializable {
        @c_2("format")
        public int format;
        @c_2("defn")
        public String defn;
        @c_2("profile")
        public String profile;
        @c_2("path")
        public String path;
        @c_2("url")
        public String url;
        @c_2("width")
        public int width;
        @c_2("height")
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
