/*
 * Serializable record of a sticker icon's URL, type and image id, kept whole by code shrinking.
 */
package com.dalveren.sz.sysalia.sticker.framwork.stickerpicker;

import androidx.annotation.Keep;

import com.dalveren.sz.sysalia.sticker.StickerType;

import java.io.Serializable;

@Keep
public class StickerIcon implements Serializable {
    public String stickIconUrl;
    public StickerType stickerType;
    public String imageId;
}
