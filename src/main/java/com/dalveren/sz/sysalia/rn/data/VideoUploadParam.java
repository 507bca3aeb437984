/*
 * Serializable video upload request: kind, provider, signature, job id, file and cover paths, and
 * a business code.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class VideoUploadParam implements Serializable {

    public String type;
    public String provider;
    public String signature;

    public String jobId;
    public String filePath;
    public String coverFilePath;

    public int videoBiz;

    /**
     * Named values for type and provider; the fields themselves start null.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String PROVIDER_TENCENT = "tencent";
}
