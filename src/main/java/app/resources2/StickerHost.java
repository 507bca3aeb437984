/*
 * Callbacks a screen implements to take part in sticker editing. They cover toolbar and dialog
 * control, opening the gallery, picker and editor, and toasts, logging and click tracking. They
 * also receive notice of stickers added or removed and supply the icons for the sticker dialog.
 */
package app.resources2;

import android.content.Context;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

import sticker.StickerBase;
import sticker.framework.StickerItem;

/**
 * Extends StickerBase, so an implementation must also meet that interface's contract.
 */
public interface StickerHost extends StickerBase {
    void onBackPressed();
    void hideToolbar();
    void showToolbar();
    void notifyChanged();
    void clearAll();
    void selectSticker(final StickerVm stickerVm);
    void resetState();
    void dismissDialog();
    void refresh();
    void openGallery(final Context context, final int requestCode);
    void showPicker(final Context context);
    void openEditor(final Context context, final int remoteId, final Serializable extra);
    int getCount();
    /**
     * The view group stickers are placed in, as opposed to the overlay layer returned by
     * getOverlay.
     */
    ViewGroup getContainer();
    StickerLayer getOverlay();
    Executor getExecutor();
    void showToast(final String message);
    void logError(final String message);
    void logInfo(final String message);
    void trackClick(final String action, final int type);
    void trackPosition(final String action, final int type);
    /**
     * The item is the registered sticker type and the view model is the sticker instance being
     * added.
     */
    void onStickerAdded(final StickerItem<?, ?, ?> stickerItem, final StickerVm stickerVm);
    void onStickerRemoved(final StickerItem<?, ?, ?> stickerItem, final StickerVm stickerVm);
    /**
     * The icons the sticker dialog offers; called off the main thread, may block on the network.
     */
    List<StickerIcon> fetchStickers();
    /**
     * Together with reportStickersEmpty, this reports the outcome of a fetchStickers load.
     */
    void reportStickersLoaded();
    void reportStickersEmpty();
    void onDialogDismissed();
    void onRetryClicked();
}
