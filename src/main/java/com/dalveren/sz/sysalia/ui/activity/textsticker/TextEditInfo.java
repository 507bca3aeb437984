package com.dalveren.sz.sysalia.ui.activity.textsticker;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

/**
 * The view model of a text sticker: its text, the text and background colours, whether the
 * background is drawn, and the text size in sp.
 */
public class TextEditInfo extends StickerVm {
    public String text;
    public int textColor;
    public int backgroundColor;
    public boolean withBackground;
    public int textSize;

    public TextEditInfo(String text, int textColor, int backgroundColor, boolean withBackground, int textSize) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.withBackground = withBackground;
        this.textSize = textSize;
        setType(StickerType.Text.code);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
