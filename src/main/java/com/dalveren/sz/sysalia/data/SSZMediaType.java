/*
 * Source-only annotation whose constants mark media as photo (1) or video (2).
 */
package com.dalveren.sz.sysalia.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaType {

    int PHOTO = 1;
    int VIDEO = 2;
}
