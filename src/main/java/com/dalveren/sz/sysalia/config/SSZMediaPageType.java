/*
 * Source-retained int constants that number four pages from 0 to 3: camera, album, edit and
 * publish.
 */
package com.dalveren.sz.sysalia.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaPageType {
    /**
     * 拍摄页
     */
    int CAMERA = 0;

    /**
     * 本地相册页面
     */
    int ALBUM = 1;

    /**
     * 编辑页
     */
    int EDIT = 2;

    /**
     * 发布页
     */
    int PUBLISH = 3;
}
