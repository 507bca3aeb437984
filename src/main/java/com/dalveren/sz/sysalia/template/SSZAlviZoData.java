/*
 * Holds a list of media file entries and a zip file path. The list may be replaced or appended to,
 * and clone deep-copies its entries.
 */
package com.dalveren.sz.sysalia.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSZAlviZoData implements Serializable, Cloneable{

    private List<SSZAlviZoFile> mediaFileList = new ArrayList<>();

    private String zipFilePath;

    public SSZAlviZoData() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the list reference, so each entry is cloned into a new list; the path
        // string stays shared.
        SSZAlviZoData data = (SSZAlviZoData) super.clone();
        List<SSZAlviZoFile> list = new ArrayList<>();
        for(SSZAlviZoFile item : this.mediaFileList){
            list.add((SSZAlviZoFile) item.clone());
        }

        data.mediaFileList = list;
        return data;
    }

    public void addAlviZoFile(SSZAlviZoFile file){
        // Null entries are dropped quietly, so the list built here never holds null.
        if(file == null){
            return;
        }else{
            mediaFileList.add(file);
        }
    }

    /**
     * Returns the live list, so callers' changes alter this object.
     */
    public List<SSZAlviZoFile> getMediaFileList() {
        return mediaFileList;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setMediaFileList(List<SSZAlviZoFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }
}
