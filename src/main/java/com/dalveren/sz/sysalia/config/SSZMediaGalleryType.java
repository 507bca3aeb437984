package com.dalveren.sz.sysalia.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for the int gallery type a picker gallery is built with; 0 is the default
 * gallery, and type 1 loads without waiting for the storage permission.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaGalleryType {
}
