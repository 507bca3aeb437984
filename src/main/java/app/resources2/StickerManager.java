/*
 * Base class that wraps the framework sticker controller and gives screens a narrower API that
 * catches exceptions. Each call is delegated to stickerController. Failures in add, remove,
 * scale-rotate and dialog calls are logged through CrashLogger and turned into a default result,
 * so callers never see those exceptions. Touch queries read the controller's selected
 * MultiTouchListener and return null or a neutral value when nothing is selected.
 */
package app.resources2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.DeleteZoneTouchHandler;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.MultiTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sticker.framework.StickerItem;
import sticker.log.CrashLogger;

public abstract class StickerManager {
    /**
     * Built in the constructor with this manager, so the controller can call back into it.
     */
    public final sticker.framework.view.StickerManager stickerController;
    /**
     * Map supplied by the caller and shared by every manager built with it. It holds the list of
     * those managers under the key "contextAllStickerInstance".
     */
    public final Map<Object, Object> extras;
    public final StickerHost host;
    public Context context;

    /**
     * The map must be non-null, and it must be mutable the first time a manager is built with it,
     * or put fails. A value of another type under the shared key makes the unchecked cast fail
     * with ClassCastException.
     */
    public StickerManager(final Context anyContext, final StickerHost host, final Map<Object, Object> map) {
        this.context = anyContext;
        this.extras = map;
        this.host = host;
        this.stickerController = new sticker.framework.view.StickerManager(anyContext, this);
        // every manager sharing this map is tracked in one shared list
        List<StickerManager> managers = (List<StickerManager>) map.get("contextAllStickerInstance");
        if (managers == null) {
            managers = new ArrayList<>();
            map.put("contextAllStickerInstance", managers);
        }
        managers.add(this);
    }

    /**
     * Registers a sticker type with the controller before any view model of that type is added.
     */
    public <T extends StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void registerSticker(final T stickerItem) {
        this.stickerController.registerStickerType(stickerItem);
    }

    /**
     * Errors are logged with the tag "#addSticker" and swallowed, so a failed add looks the same
     * to the caller as a successful one.
     */
    public void addSticker(final StickerVm stickerVm) {
        try {
            this.stickerController.addStickerVm(stickerVm);
        } catch (Exception exception) {
            CrashLogger.logException(exception, "#addSticker");
        }
    }

    /**
     * Returns true when no sticker is selected; otherwise it returns the selected listener's
     * delete-zone flag. StickerTouchHandler checks this before forwarding multi-finger events.
     */
    public boolean isTouchEnabled() {
        final MultiTouchListener selectedListener = this.stickerController.getSelectedListener();
        return selectedListener == null || selectedListener.isDeleteZoneEnabled();
    }

    /**
     * Returns null when no sticker is selected, which StickerTouchHandler treats as a reason to
     * skip forwarding.
     */
    public DeleteZoneTouchHandler getTouchHelper() {
        final MultiTouchListener selectedListener = this.stickerController.getSelectedListener();
        if (selectedListener != null) {
            return selectedListener.getDeleteZoneHandler();
        }
        return null;
    }

    public View getCurrentView() {
        final MultiTouchListener selectedListener = this.stickerController.getSelectedListener();
        if (selectedListener != null) {
            return selectedListener.getTargetView();
        }
        return null;
    }

    /**
     * Applies one scale and rotation step to the selected sticker. It returns false when nothing
     * is selected or the step throws. Otherwise it returns the listener's result, which
     * StickerTouchHandler uses to decide whether to move its reference vector.
     */
    public boolean moveOutOfRange(final float scale, final float angle) {
        final MultiTouchListener selectedListener = this.stickerController.getSelectedListener();
        if (selectedListener != null) {
            try {
                return this.stickerController.getSelectedListener().applyScaleRotate(scale, angle);
            } catch (Exception e) {
                CrashLogger.logException(e, "#outRangeMove");
            }
        }
        return false;
    }

    /**
     * Returns the controller's result, or false if it throws, so false covers both "not removed"
     * and "failed".
     */
    public boolean removeSticker(final StickerVm stickerVm) {
        try {
            return this.stickerController.removeSticker(stickerVm);
        } catch (Exception e) {
            CrashLogger.logException(e, "#removeSticker");
            return false;
        }
    }

    /**
     * Errors from showing the dialog are logged under "#showAddStickerDialog" and not rethrown.
     */
    public void showAddStickerDialog(FragmentManager fragmentManager, String tag) {
        try {
            this.stickerController.showStickerDialog(fragmentManager);
        } catch (Exception e) {
            CrashLogger.logException(e, "#showAddStickerDialog");
        }

    }

    public List<StickerVm> getStickers() {
        return this.stickerController.getAllStickers();
    }

    public StickerHost getHost() {
        return this.host;
    }

    /**
     * Returns the controller's count for the given type.
     */
    public int getStickerIndex(int type) {
        return this.stickerController.getStickerCount(type);
    }
}
