package app.sticker.text;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.ui.activity.textsticker.TextEditInfo;

import sticker.framework.StickerFeatures;
import sticker.framework.StickerItem;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;
import sticker.framework.view.StickerTypeDefinition;

/**
 * The text sticker kind. Text stickers are added as ready view models (TextEditInfo) from the
 * text input; created from a dto they start empty. At most maxTextCount can be on a layer.
 */
public class TextStickerPlugin<U> implements StickerItem<TextEditInfo, BaseStickerCreateDto, U> {
    /** The same default as the editor's image sticker limit. */
    public int maxTextCount = 10;

    public final StickerTypeDefinition<TextEditInfo, BaseStickerCreateDto, U> creator =
            (context, dto) -> new TextEditInfo("", android.graphics.Color.WHITE, android.graphics.Color.TRANSPARENT, false, 28);

    public int getMaxTextCount() {
        return maxTextCount;
    }

    @Override
    public int getType() {
        return StickerType.Text.code;
    }

    @Override
    public String getName() {
        return "text";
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
        return maxTextCount;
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
    public AbstractStickerView<TextEditInfo> createRenderer(StickerContext context) {
        return new TextStickerView(context);
    }

    @Override
    public StickerTypeDefinition<TextEditInfo, BaseStickerCreateDto, U> getCreator() {
        return creator;
    }
}
