package sticker;

/** The root type of the callbacks a sticker screen gives the sticker framework (see app.resources2.StickerHost). */
public interface StickerBase {
}
