/*
 * Describes a kind of sticker: its integer type, its display properties, its state flags, and
 * factories for its renderer view and creator definition.
 */
package sticker.framework;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;
import sticker.framework.view.StickerTypeDefinition;

public interface StickerItem<T extends StickerVm, C extends BaseStickerCreateDto, U> {

    /**
     * StickerItemRegistry uses this value as its key, so two items with the same type replace each
     * other.
     */
    int getType();

    String getName();

    float getAlpha();

    float getOpacity();

    int getLayer();

    float getScale();

    boolean isLocked();

    boolean isFlipped();

    boolean isVisible();

    boolean isRemovable();

    AbstractStickerView<T> createRenderer(StickerContext context);

    StickerTypeDefinition<T, C, U> getCreator();
}
