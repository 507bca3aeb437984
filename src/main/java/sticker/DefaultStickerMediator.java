package sticker;

import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.util.List;

import app.resources2.StickerHost;
import sticker.framework.view.StickerManager;

/**
 * Opens the sticker dialog for a layer host and keeps the icons the dialog fetched, so the next
 * dialog of the same manager shows them at once.
 */
public class DefaultStickerMediator implements StickerDialogLauncher {
    public final StickerHost host;
    public final StickerManager manager;
    /** Written by the dialog after each fetch. */
    public List<StickerIcon> stickers;
    /** The icons shown when the GIF entrance is tapped; none until someone stores them. */
    public List<StickerIcon> cachedStickers;

    public DefaultStickerMediator(StickerHost host, StickerManager manager) {
        this.host = host;
        this.manager = manager;
    }

    public List<StickerIcon> getStickers() {
        return stickers;
    }

    public List<StickerIcon> getCachedStickers() {
        return cachedStickers;
    }

    @Override
    public void launch(FragmentManager manager, StickerEditorDialog.OnStickerSelectedListener listener) {
        StickerEditorDialog.newInstance(manager, host, this, false, listener);
    }
}
