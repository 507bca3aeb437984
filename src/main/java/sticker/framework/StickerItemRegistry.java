/*
 * Maps sticker type numbers to sticker items, keeping one item per type in a HashMap.
 */
package sticker.framework;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

import java.util.HashMap;
import java.util.Map;

public class StickerItemRegistry {
    public final Map<Integer, StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> stickers = new HashMap<>();
    /**
     * A later registration with the same getType value silently replaces the earlier item.
     */
    public <T extends StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void register(T sticker) {
        stickers.put(sticker.getType(), sticker);
    }

    /**
     * Returns null for any type that was never registered.
     */
    public StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?> getSticker(int type) {
        return stickers.get(type);
    }
}
