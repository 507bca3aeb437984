/*
 * Data holder for an image upload configuration. It holds a version number and Config entries
 * keyed by Integer, and each Config wraps an Upload block of slice size, retry count, concurrency,
 * backoff time and default image count. The @Keep annotations stop code shrinking from removing or
 * renaming these classes and fields, so the field names must match the source data.
 */
package com.dalveren.sz.picuploadsdk.strategy.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

@Keep
public class MmsImageConfigModel {

    @Keep
    public static class Upload implements Serializable {

        /** 分片尺寸 */
        public int slice;
        /** 分片上传失败后的重试次数 */
        public int retry_count;
        /** 分片上传的并发度 */
        public int concurrency;
        /** 分片失败兜底重试的退避时间 */
        public int backoff_time;
        /** 默认图片数量 */
        public int default_img_count;

        @Override
        public String toString() {
            return "Upload{" + "slice=" + slice + ", retry_count=" + retry_count + ", concurrency="
                   + concurrency + ", backoff_time=" + backoff_time + ", default_img_count="
                   + default_img_count + '}';
        }
    }

    @Keep
    public static class Config implements Serializable {
        public Upload upload;

        @Override
        public String toString() {
            return "Config{" + "upload=" + upload + '}';
        }
    }

    /** MMS图片上传配置版本号 */
    public int ver;

    /** MMS图片上传配置 */
    public HashMap<Integer, Config> configs;
}
