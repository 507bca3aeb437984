/*
 * Serializable uploaded-video record: id, url and cover, plus local video and cover paths.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class UploadVideoItem implements Serializable {
    public String fileId;
    public String url;
    public String cover;

    public String localVideoFile;
    public String coverFilePath;
}
