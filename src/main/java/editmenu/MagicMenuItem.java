/*
 * Menu item with type 3 that opens the magic-effect editor for the current video entity and hides
 * itself for non-video entities.
 */
package editmenu;

import android.app.Activity;
import android.content.Context;

import com.dalveren.sz.sysalia.magic.SSZMagicEffectEditActivity;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;

public class MagicMenuItem extends BaseMenuItem {


    public MagicMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 3;
    }

    @Override
    public void onItemClick(BottomMenuView itemView) {
        super.onItemClick(itemView);
        MediaEditBottomBarEntity entity = page.getCurrentEntity();
        // Clicks on a non-video or missing entity do nothing, not even reporting.
        if (entity != null && entity.getPictureType().startsWith("video")) {
            // The edit layer for the current position is rendered before the editor activity is
            // launched.
            page.renderEditLayer(page.getCurrentPosition(), entity);
            reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), true, hasMusicInfo(entity), entity.getPosition() + 1);
            // The item's context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            SSZMagicEffectEditActivity.launch((Activity) getContext(), entity);
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        holder.itemView.updateContent(DrawableIds.media_sdk_ic_edit_magic, StringResourceIds.media_sdk_btn_name_magic);
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        // Shown only when the job config lists type 3 and the entity's picture type starts with
        // "video".
        return super.isAvailable(entity) && entity != null && entity.getPictureType().startsWith("video");
    }
}
