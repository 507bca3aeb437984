/*
 * Enumerates sticker kinds, each paired with a numeric code and a display name. from maps a code
 * back to its kind, and toString(int) turns a code straight into the name, falling back to
 * Unsupported for unknown codes.
 */
package com.dalveren.sz.sysalia.sticker;

public enum StickerType {
    /**
     * Codes do not follow declaration order (Gif is 19, Text is 6), so ordinal() is not the code.
     */
    Unsupported(0, "Unsupported"),
    Image(1, "Image"),
    Gif(19, "Gif"),
    Text(6, "Text"),
    Mention(2, "Mention"),
    Voucher(3, "Voucher"),
    Comment(4, "Comment"),
    Buyer(5, "Buyer"),
    Youtube(18, "Youtube"),
    GifEntrance(20, "GifEntrance");

    public int code;
    public String name;

    StickerType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Tests each code in turn; any value matching none, including 0, returns Unsupported. For
     * example, from(19) gives Gif and from(7) gives Unsupported.
     */
    public static StickerType from(int type) {
        if (type == Image.code) {
            return Image;
        }
        if (type == Gif.code) {
            return Gif;
        }
        if (type == Text.code) {
            return Text;
        }
        if (type == Mention.code) {
            return Mention;
        }
        if (type == Voucher.code) {
            return Voucher;
        }
        if (type == Comment.code) {
            return Comment;
        }
        if (type == Buyer.code) {
            return Buyer;
        }
        if (type == Youtube.code) {
            return Youtube;
        }
        if (type == GifEntrance.code) {
            return GifEntrance;
        }

        return Unsupported;
    }

    /**
     * Returns the name field, which here always matches the constant's identifier.
     */
    @Override public String toString() {
        return name;
    }

    /**
     * toString(18) yields "Youtube"; toString(99) yields "Unsupported".
     */
    public static String toString(int code) {
        return from(code).toString();
    }
}
