/*
 * Serializable file record with a name, id, full URL and local path, each starting as an empty
 * string. The name and id getters turn null into an empty string, while the URL and path getters
 * return the field as it is. Only the URL and path have setters.
 */
package com.dalveren.sz.sysalia.data;

import java.io.Serializable;

public class ImageEntity implements Serializable {

    private String file_name = "";
    private String file_id = "";
    private String file_full_url = "";
    private String file_path = "";

    public String getFileFullUrl() {
        return file_full_url;
    }

    public String getFileId() {
        if (file_id == null) {
            return "";
        }
        return file_id;
    }

    public String getFileName() {
        if (file_name == null) {
            return "";
        }
        return file_name;
    }

    public String getFilePath() {
        return file_path;
    }

    public void setFileFullUrl(String file_full_url) {
        this.file_full_url = file_full_url;
    }

    public void setFilePath(String file_path) {
        this.file_path = file_path;
    }
}
