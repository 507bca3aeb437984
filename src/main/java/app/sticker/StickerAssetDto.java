/*
 * Carries sticker creation data for an asset. It passes the type to BaseStickerCreateDto, stores
 * assetId in the inherited id field, and adds the asset path and its width and height.
 */
package app.sticker;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;

public class StickerAssetDto extends BaseStickerCreateDto {
    public String assetPath;
    public int width;
    public int height;

    public StickerAssetDto(int type, String assetPath, String assetId, int width, int height) {
        super(type);
        this.id = assetId;
        this.assetPath = assetPath;
        this.width = width;
        this.height = height;
    }
}
