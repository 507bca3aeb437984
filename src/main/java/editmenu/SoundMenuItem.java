/*
 * Menu item with type 1 that toggles mute on the current page item, confirms with a toast, and
 * swaps its icon between the sound and no-sound drawables.
 */
package editmenu;

import android.content.Context;

import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import app.media.util2.ToastHelper;
import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;

public class SoundMenuItem extends BaseMenuItem {
    public SoundMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 1;
    }

    @Override
    public void onItemClick(BottomMenuView itemView) {
        super.onItemClick(itemView);
        // Example: if the item is currently unmuted, muteFlag becomes true, setMute(true) runs,
        // the "sound off" toast shows, and the no-sound icon is set.
        boolean muteFlag = !page.isCurrentMute();
        page.setMute(muteFlag);
        if (muteFlag) {
            ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_soundoff);
        } else {
            ToastHelper.showPlainResToast(getContext(), StringResourceIds.media_sdk_toast_soundopen);
        }
        // Only the icon changes with the state; the label text stays the same.
        this.itemView.updateContent(muteFlag ? DrawableIds.media_sdk_ic_edit_no_sound : DrawableIds.media_sdk_ic_edit_sound, StringResourceIds.media_sdk_btn_name_sound);
        MediaEditBottomBarEntity entity = page.getCurrentEntity();
        if (entity != null) {
            // muteFlag goes into the slot where the other items pass true, and nothing is reported
            // when there is no current entity.
            reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), muteFlag, hasMusicInfo(entity), entity.getPosition() + 1);
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        // A null entity shows the sound-on icon.
        holder.itemView.updateContent(entity != null && entity.isMute() ? DrawableIds.media_sdk_ic_edit_no_sound : DrawableIds.media_sdk_ic_edit_sound, StringResourceIds.media_sdk_btn_name_sound);
    }

    @Override
    public boolean isEnabled() {
        // Returns the live mute state, so onBind reports true exactly when the current item is
        // muted.
        return page.isCurrentMute();
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        // Shown only when the job config lists type 1 and the entity is a video.
        return super.isAvailable(entity) && entity != null && entity.getPictureType().startsWith("video");
    }
}
