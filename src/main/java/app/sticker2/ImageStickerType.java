/*
 * Describes the image sticker kind to the sticker framework: the name "image", the type code from
 * StickerType.Image, fixed scale, layer, opacity and alpha values, and several boolean properties
 * answered by StickerFeatures checks on this item. Rendering and creation are handed to
 * ImageStickerViewHolder and ImageStickerConverter respectively.
 */
package app.sticker2;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import app.sticker.StickerAssetDto;
import sticker.framework.StickerFeatures;
import sticker.framework.StickerItem;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;
import sticker.framework.view.StickerTypeDefinition;

public class ImageStickerType<U> implements StickerItem<ImageStickerVm, StickerAssetDto, U> {
    /**
     * One converter per item, handed out by getCreator on every call; it holds no state, so
     * sharing it is harmless.
     */
    public final ImageStickerConverter converter = new ImageStickerConverter<>();

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public int getLayer() {
        return 50;
    }

    @Override
    public boolean isFlipped() {
        return StickerFeatures.supportsOpacity(this);
    }

    @Override
    public float getOpacity() {
        return 5.0F;
    }

    @Override
    public boolean isLocked() {
        return StickerFeatures.supportsScale(this);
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
    public String getName() {
        return "image";
    }

    @Override
    public int getType() {
        // The numeric code comes from the StickerType enum, so it stays in step with the other
        // sticker kinds.
        return StickerType.Image.code;
    }

    @Override
    public AbstractStickerView<ImageStickerVm> createRenderer(StickerContext host) {
        // Each call builds a new view holder tied to the given host, so renderers aren't shared
        // between hosts.
        return new ImageStickerViewHolder(host);
    }

    @Override
    public StickerTypeDefinition<ImageStickerVm, StickerAssetDto, U> getCreator() {
        return this.converter;
    }

    @Override
    public float getAlpha() {
        return 0.2F;
    }
}
