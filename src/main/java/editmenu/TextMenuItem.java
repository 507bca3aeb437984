/*
 * Menu item with type 6 that opens the text editor for the current video, unless the edit view's
 * text-sticker plugin says the maximum number of text stickers is already reached.
 */
package editmenu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import media.edit.IntMessage;
import org.greenrobot.eventbus.EventBus;
import app.media.util2.ToastHelper;
import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;

public class TextMenuItem extends BaseMenuItem {
    public TextMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 6;
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        return super.isAvailable(entity) && entity != null && entity.getPictureType().startsWith("video");
    }

    @Override
    public void onItemClick(BottomMenuView itemView) {
        super.onItemClick(itemView);
        MediaEditBottomBarEntity entity = page.getCurrentEntity();
        // Non-video entities and a missing edit view make the click a no-op apart from super's
        // call.
        if (entity != null && entity.getPictureType().startsWith("video")) {
            if (page.getCurrentEditView() != null) {
                FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                TextEditInfo info = new TextEditInfo("", 0, 0, false, 28);

                // The limit comes from the plugin at click time, not from a field, so it can
                // differ per edit view.
                int maxTextSticker = page.getCurrentEditView().getTextStickerPlugin().getMaxTextCount();
                int textStickerCount = page.getCurrentEditView().getStickerInstance().getStickerIndex(StickerType.Text.code);
                // Example: with a maximum of 5 and 5 text stickers already placed, the toast shows
                // and the editor stays closed.
                if (textStickerCount >= maxTextSticker) {
                    ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_max_texts_video);
                    return;
                }
                reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), true, hasMusicInfo(entity), entity.getPosition() + 1);
                // Reporting and the IntMessage(1) event happen only on the path that opens the
                // editor.
                EventBus.getDefault().post(new IntMessage(1));
                // The editor is opened for the entity's zero-based position, while the reports
                // above send it one-based.
                page.getCurrentEditView().getTevEdit().showTextEdit(null, entity.getPosition());
            }
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        holder.itemView.updateContent(DrawableIds.media_sdk_ic_edit_text, StringResourceIds.media_sdk_btn_text);
    }
}
