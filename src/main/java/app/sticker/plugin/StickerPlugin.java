package app.sticker.plugin;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.ui.view.edit.gif.GifStickerVm;

import app.sticker.StickerAssetDto;
import sticker.framework.StickerFeatures;
import sticker.framework.StickerItem;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;
import sticker.framework.view.StickerTypeDefinition;

/**
 * The animated (GIF) sticker kind: made from the asset the sticker dialog picked, drawn by
 * GifStickerView once the GIF file is on the device.
 */
public class StickerPlugin<U> implements StickerItem<GifStickerVm, StickerAssetDto, U> {

    public final StickerTypeDefinition<GifStickerVm, StickerAssetDto, U> creator = (context, dto) -> {
        GifStickerVm vm = new GifStickerVm();
        vm.url = dto.assetPath;
        vm.id = dto.id;
        vm.pixelWidth = dto.width;
        vm.pixelHeight = dto.height;
        return vm;
    };

    @Override
    public int getType() {
        return StickerType.Gif.code;
    }

    @Override
    public String getName() {
        return "gif";
    }

    @Override
    public float getAlpha() {
        return 0.2F;
    }

    @Override
    public float getOpacity() {
        return 5.0F;
    }

    @Override
    public int getLayer() {
        return 50;
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public boolean isLocked() {
        return StickerFeatures.supportsScale(this);
    }

    @Override
    public boolean isFlipped() {
        return StickerFeatures.supportsOpacity(this);
    }

    @Override
    public boolean isVisible() {
        return StickerFeatures.supportsRotation(this);
    }

    @Override
    public boolean isRemovable() {
        return StickerFeatures.supportsFlip(this);
    }

    @Override
    public AbstractStickerView<GifStickerVm> createRenderer(StickerContext context) {
        return new GifStickerView(context);
    }

    @Override
    public StickerTypeDefinition<GifStickerVm, StickerAssetDto, U> getCreator() {
        return creator;
    }
}
