/*
 * Bundles the owning StickerManager, its context and a parent ViewGroup that sticker views are
 * placed in.
 */
package sticker.framework.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class StickerContext {
    public final Context context;
    public ViewGroup container;
    public final StickerManager manager;

    public StickerContext(@NonNull StickerManager manager) {
        this(manager, null);
    }

    public StickerContext(@NonNull StickerManager manager, ViewGroup container) {
        this.context = manager.context;
        this.container = container;
        this.manager = manager;
    }

    public ViewGroup getContainer() {
        // A null container, left by the one-argument constructor, is filled on first call from the
        // layer overlay's root view and then cached.
        if (container == null) {
            container = manager.layer.getOverlay().getRootView();
        }
        return container;
    }

}
