/*
 * Source-retained annotation whose int constants 1 to 4 name camera tool kinds.
 */
package com.dalveren.sz.sysalia.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SSZCameraToolsType {
    int MAGIC = 1;
    int BEAUTY = 2;
    int MUSIC = 3;
    int TIMER = 4;
}
