/*
 * Answers fixed capability questions for any sticker: flipping is never supported, while scaling,
 * opacity and rotation always are, whatever sticker or type parameters are given.
 */
package sticker.framework;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

public final class StickerFeatures<T extends StickerVm, C extends BaseStickerCreateDto, U> {
    public static boolean supportsFlip(StickerItem sticker) {
        return false;
    }

    public static boolean supportsScale(StickerItem sticker) {
        return true;
    }

    public static boolean supportsOpacity(StickerItem sticker) {
        return true;
    }

    public static boolean supportsRotation(StickerItem sticker) {
        return true;
    }
}
