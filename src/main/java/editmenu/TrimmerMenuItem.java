/*
 * Menu item with type 2 that launches the trimmer for the current video. If the video carries a
 * magic effect or the page reports content on the current item, the user first has to confirm
 * clearing that content. Confirming clears the magic effect and stickers and opens the trimmer
 * with its clear flag set. Cancelling only reports the choice and leaves the entity as it was.
 */
package editmenu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sdk.modules.ui.dialog.DialogMessage;
import com.dalveren.sz.sysalia.magic.MagicEffectMemoryCache;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import callback.DialogCallback;
import sdkholder.DialogManager2;
import app.media.util2.TrimmerLauncher;
import app.media.template.BottomMenuView;
import app.resource.DrawableIds;
import app.resource.StringResourceIds;

public class TrimmerMenuItem extends BaseMenuItem {

    public TrimmerMenuItem(Context context, MediaEditPage page, EditMediaParams params) {
        super(context, page, params);
    }

    @Override
    public int getMenuType() {
        return 2;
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
            // The click is reported before either branch, so it is counted whether or not the
            // dialog appears.
            reporter.reportFaceDetect(params.getJobId(), "video", getMenuType(), true, hasMusicInfo(entity), entity.getPosition() + 1);
            // A magic effect counts only when its path is non-empty; an effect entity with an
            // empty path alone does not trigger the dialog.
            if ((entity.getMagicEffectEntity() != null && !TextUtils.isEmpty(entity.getMagicEffectEntity().getMagicPath()))
                    || page.hasCurrentItemContent()) {
                showClearMagicDialog(entity);
            } else {
                openTrimmer(entity, false);
            }
        }
    }

    @Override
    public void bindItem(MediaPickEditBottomBarView.MenuItem2 holder, MediaEditBottomBarEntity entity) {
        super.bindItem(holder, entity);
        holder.itemView.updateContent(DrawableIds.media_sdk_ic_edit_trimmer, StringResourceIds.media_sdk_btn_name_trimmer);
    }

    /**
     * final, so subclasses cannot change the launch; clearLogic is false for a direct open and
     * true after the clear dialog is confirmed.
     */
    public final void openTrimmer(MediaEditBottomBarEntity entity, boolean clearLogic) {
        // Returns without launching whenever page.checkFileExists returns true for the entity's
        // path.
        if (page.checkFileExists(entity.getPath())) {
            return;
        }
        // The trimmer receives the page's current entity rather than the argument, a start of 0,
        // the duration bounds from params, and the trimmer button name as its title; the context
        // must be an Activity.
        TrimmerLauncher.startTrimmerForEdit((Activity) getContext(), page.getCurrentEntity(), 0, params.getMinDuration(),
                params.getMaxDuration(), BBAppResource.string(StringResourceIds.media_sdk_btn_name_trimmer), clearLogic);
    }

    public void showClearMagicDialog(final MediaEditBottomBarEntity entity) {
        // Reported as soon as the dialog is requested, before the user answers.
        reporter.reportSeekDone(params.getJobId(), "magic", entity.getPosition() + 1);
        DialogMessage data = new DialogMessage.Builder()
                .setPositiveText(BBAppResource.string(StringResourceIds.media_sdk_btn_confirm))
                .setNegativeText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel))
                .setCancelable(true)
                .setMessage(BBAppResource.string(StringResourceIds.media_sdk_trim_clear_toast))
                .build();
        // The dialog is cancelable, and the callback treats result 2 the same way as an explicit
        // cancel (0).
        DialogManager2.getRegistry().dialog.showDialog((Activity) getContext(), data, new DialogCallback<Integer>() {

            @Override
            public void onResult(Integer result) {
                // 1 confirms; 0 and 2 cancel
                switch (result.intValue()) {
                    case 1:
                        page.sendEditEvent("clear_confirm", page.getCurrentPosition());
                        page.reportMagic("clear_confirm", page.getCurrentPosition());
                        page.reportTrim("clear_confirm", page.getCurrentPosition());
                        // The magic effect and stickers are cleared before the trimmer opens, so
                        // the trimmer starts from the cleared entity.
                        entity.setMagicEffectEntity(null);
                        page.clearStickers();
                        openTrimmer(entity, true);
                        reporter.reportCountdown(params.getJobId(), "magic", entity.getPosition() + 1);
                        // Runs only after the trimmer launch and report, as the last confirm step.
                        MagicEffectMemoryCache.getInstance().removeBrowsingHistory(1, -1);
                        break;
                    case 0:
                    case 2:
                        // Cancelling reports and sends events only; the magic effect and stickers
                        // are left untouched.
                        reporter.reportActionResult(params.getJobId(), "magic", entity.getPosition() + 1);
                        page.sendEditEvent("clear_cancel", page.getCurrentPosition());
                        page.reportMagic("clear_cancel", page.getCurrentPosition());
                        page.reportTrim("clear_cancel", page.getCurrentPosition());
                        break;
                    // Any other result value is ignored, with no report and no events.
                    default:
                        break;
                }
            }
        });
    }

}
