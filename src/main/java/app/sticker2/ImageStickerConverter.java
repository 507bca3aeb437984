/*
 * Builds an image sticker view model from a sticker asset, copying its path as the url along with
 * its id and pixel width and height; the context is not consulted.
 */
package app.sticker2;

import com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import app.sticker.StickerAssetDto;
import sticker.framework.view.StickerContext;
import sticker.framework.view.StickerTypeDefinition;

public class ImageStickerConverter<U> implements StickerTypeDefinition<ImageStickerVm, StickerAssetDto, U> {

    @Override
    public ImageStickerVm apply(StickerContext context, StickerAssetDto stickerAssetDto) {
        ImageStickerVm imageStickerVm = new ImageStickerVm();
        // The asset path is later parsed with Uri.parse in ImageStickerViewHolder, so it must be a
        // loadable URI.
        imageStickerVm.url = stickerAssetDto.assetPath;
        imageStickerVm.id = stickerAssetDto.id;
        imageStickerVm.pixelWidth = stickerAssetDto.width;
        imageStickerVm.pixelHeight = stickerAssetDto.height;
        return imageStickerVm;
    }
}
