/*
 * Source-retained int constants for the music tab kinds, HOT as 0 and LOCAL as 1, as stored in
 * tabTypes.
 */
package com.dalveren.sz.sysalia.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaMusicTabType {

    /**
     * 热门
     */
    int HOT = 0;

    /**
     * 本地音频
     */
    int LOCAL = 1;

}
