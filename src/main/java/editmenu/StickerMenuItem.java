/*
 * Menu item with type 5 that opens the add-sticker dialog for the current video, unless the edit
 * view already holds as many image and GIF stickers as stickerLimit allows. When that limit is
 * reached, it shows a toast and records the event through the edit view's tracker instead.
 */
package editmenu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import media.edit.MediaEditLayerView;
import app.media.util2.ToastHelper;
import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;

public class StickerMenuItem extends BaseMenuItem {

    /**
     * Public and mutable; the limit applies to image and GIF stickers combined, not to text
     * stickers.
     */
    public int stickerLimit = 10;

    public StickerMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 5;
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        return super.isAvailable(entity) && entity != null && entity.getPictureType().startsWith("video");
    }

    @Override
    public void onItemClick(BottomMenuView itemView) {
        super.onItemClick(itemView);
        MediaEditBottomBarEntity entity = page.getCurrentEntity();
        if (entity != null && entity.getPictureType().startsWith("video")) {
            // The context must be a FragmentActivity; the cast runs before the edit-view check, so
            // it fails even when no edit view exists.
            FragmentActivity fragmentActivity = (FragmentActivity) getContext();
            MediaEditLayerView layerView = page.getCurrentEditView();
            if (layerView != null) {
                int limit = stickerLimit;
                // Example: 6 image stickers plus 4 GIF stickers give 10, which meets the default
                // limit of 10 and blocks the dialog.
                int stickerCount = page.getCurrentEditView().getStickerInstance().getStickerIndex(StickerType.Image.code) +
                        page.getCurrentEditView().getStickerInstance().getStickerIndex(StickerType.Gif.code);
                if (stickerCount >= limit) {
                    ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_stickers_limit);
                    // On the limit path the edit view's own tracker records the attempt, and the
                    // item's reporter does not.
                    page.getCurrentEditView().getBiTrack().reportEffectSearch(page.getCurrentEditView().getJobId(), entity.getPosition() + 1);
                    return;
                }
                // The reporter is called only when the dialog is actually about to open.
                reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), true, hasMusicInfo(entity), entity.getPosition() + 1);
                layerView.getStickerInstance().showAddStickerDialog(fragmentActivity.getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        holder.itemView.updateContent(DrawableIds.media_sdk_ic_edit_sticker, StringResourceIds.media_sdk_btn_name_stickers);
    }
}
