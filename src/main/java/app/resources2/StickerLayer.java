/*
 * View layer that sticker gestures draw on, with its root, canvas and parent views plus on-screen
 * location. It carries switches for interaction, visibility, touch and dragging, and binds a
 * sticker's view model to a view in its selected or unselected state.
 */
package app.resources2;

import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

public interface StickerLayer {
    ViewGroup getRootView();

    View getCanvasView();

    ViewGroup getParentView();

    int[] getLocation();

    void setInteractive(final boolean interactive);

    void setVisible(final boolean visible);

    void setEnabledTouch(final boolean enabled);

    void addLayerView(final View view);

    void clearOverlay();
    /**
     * The selected flag tells the binding whether to draw the view as the current selection.
     */
    void bindSticker(View view, StickerVm item, boolean selected);

    /**
     * Told while a sticker is dragged towards or away from the delete zone.
     */
    void setDragging(final boolean dragging);

    boolean isTouchEnabled();
}
