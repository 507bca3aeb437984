/*
 * Image sticker model that also carries the path of its GIF file.
 */
package com.dalveren.sz.sysalia.ui.view.edit.gif;

import com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class GifStickerVm extends ImageStickerVm {

    public String gifFilePath;
}
