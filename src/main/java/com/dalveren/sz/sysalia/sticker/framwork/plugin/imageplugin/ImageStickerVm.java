package com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin;

import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

/** The view model of an image sticker: the image's url and its size in pixels. */
public class ImageStickerVm extends StickerVm {
    public String url;
    public int pixelWidth;
    public int pixelHeight;
}
