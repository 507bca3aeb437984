/*
 * Opens the trimmer screen for a result in three ways: from a picked local media item (request
 * 101), for re-editing an edit entity (102), or for a template-driven entity (104). Each fills a
 * TrimVideoParams, puts it in a Bundle with the source object, origin code and job id, and starts
 * the activity from the given Activity. The two entity paths reuse trim params already stored on
 * the entity's trimmer entity when present.
 */
package app.media.util2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.resource.DrawableIds;
import app.resource.StringResourceIds;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.activity.SSZMediaTrimmerActivity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

public class TrimmerLauncher {
    public static void startTrimmerFromMedia(Activity activity, SSZLocalMedia media, int source, long predefinedMinTime, long predefinedMaxTime, String jobId) {
        TrimVideoParams trimVideoParams = new TrimVideoParams();
        // Default trim bounds are 3 to 60 seconds; the caller's pair replaces them only when min
        // is positive and max is larger, so 0 or an inverted pair keeps the defaults.
        long minTime = 3 * 1000;
        long maxTime = 60 * 1000;
        if (predefinedMinTime > 0 && predefinedMaxTime > predefinedMinTime) {
            minTime = predefinedMinTime;
            maxTime = predefinedMaxTime;
        }

        trimVideoParams.setVideoPath(media.getPath());
        trimVideoParams.setTrimMinTime(minTime);
        trimVideoParams.setTrimMaxTime(maxTime);
        // The whole clip is selectable, and the first pick runs from 0 to the shorter of duration
        // and max: a 90000 ms clip with a 60000 max starts selected at 0 to 60000.
        trimVideoParams.setLeftRange(0);
        trimVideoParams.setRightRange(media.getDuration());
        trimVideoParams.setChooseLeftTime(0);
        trimVideoParams.setChooseRightTime(Math.min(media.getDuration(), maxTime));
        trimVideoParams.setButtonContent(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        trimVideoParams.setLeftResId(DrawableIds.media_sdk_ic_library_back_red);
        Intent intent = new Intent(activity, SSZMediaTrimmerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trim", trimVideoParams);
        bundle.putInt("from_source", source);
        bundle.putParcelable("source", media);
        bundle.putString("jobid",jobId);
        intent.putExtras(bundle);
        // Each entry point uses its own request code (101, 102, 104), so onActivityResult can tell
        // them apart.
        activity.startActivityForResult(intent, 101);
    }

    public static void startTrimmerForEdit(Activity activity, MediaEditBottomBarEntity bottomBarEntity, int source, long predefinedMinTime, long predefinedMaxTime, String templateSource, boolean reseek) {
        TrimVideoParams trimVideoParams = new TrimVideoParams();
        // Stored params win over fresh ones, so a re-edit reopens with the earlier bounds and
        // selection, and the predefined times are then ignored.
        if(bottomBarEntity.getTrimmerEntity() != null && bottomBarEntity.getTrimmerEntity().getTrimVideoParams() != null){
            trimVideoParams = bottomBarEntity.getTrimmerEntity().getTrimVideoParams();
        }else {
            long minTime = 3 * 1000;
            long maxTime = 60 * 1000;
            if (predefinedMinTime > 0 && predefinedMaxTime > predefinedMinTime) {
                minTime = predefinedMinTime;
                maxTime = predefinedMaxTime;
            }

            trimVideoParams.setVideoPath(bottomBarEntity.getPath());
            trimVideoParams.setTrimMinTime(minTime);
            trimVideoParams.setTrimMaxTime(maxTime);
            trimVideoParams.setLeftRange(0);
            trimVideoParams.setRightRange(bottomBarEntity.getDuration());
            trimVideoParams.setChooseLeftTime(0);
            trimVideoParams.setChooseRightTime(Math.min(bottomBarEntity.getDuration(), maxTime));
        }

        // Only source 0 relabels the button; other sources keep whatever label the params already
        // had.
        if(source == 0) {
            trimVideoParams.setButtonContent(BBAppResource.string(StringResourceIds.media_sdk_btn_save));
        }
        if (!TextUtils.isEmpty(templateSource)) {
            trimVideoParams.setTitle(templateSource);
        }
        trimVideoParams.setLeftResId(DrawableIds.media_sdk_ic_close);
        // The mute state and the close icon are set on both fresh and stored params, so they
        // follow the current entity.
        trimVideoParams.setMute(bottomBarEntity.isMute());

        Intent intent = new Intent(activity, SSZMediaTrimmerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("source", bottomBarEntity);
        bundle.putSerializable("trim", trimVideoParams);
        bundle.putInt("from_source", source);
        bundle.putString("jobid", bottomBarEntity.getJobId());
        // key_reseek is sent only by this entry point.
        bundle.putBoolean("key_reseek", reseek);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 102);
    }

    public static void startTrimmerFromEntity(Activity activity, MediaEditBottomBarEntity bottomBarEntity, int source, String templateSource, String templateId) {
        TrimVideoParams trimVideoParams = new TrimVideoParams();
        if(bottomBarEntity.getTrimmerEntity() != null && bottomBarEntity.getTrimmerEntity().getTrimVideoParams() != null){
            trimVideoParams = bottomBarEntity.getTrimmerEntity().getTrimVideoParams();
        }else {
            trimVideoParams.setVideoPath(bottomBarEntity.getPath());
            // Min, max and the first right edge all equal the template's predefined time, which
            // pins the selection to that fixed length.
            trimVideoParams.setTrimMinTime(bottomBarEntity.getTemplatePredefinedTime());
            trimVideoParams.setTrimMaxTime(bottomBarEntity.getTemplatePredefinedTime());
            trimVideoParams.setLeftRange(0);
            trimVideoParams.setRightRange(bottomBarEntity.getDuration());
            trimVideoParams.setChooseLeftTime(0);
            trimVideoParams.setChooseRightTime(bottomBarEntity.getTemplatePredefinedTime());
        }

        if (!TextUtils.isEmpty(templateSource)) {
            trimVideoParams.setTitle(templateSource);
        }

        trimVideoParams.setLeftResId(DrawableIds.media_sdk_ic_close);
        trimVideoParams.setMute(bottomBarEntity.isMute());

        Intent intent = new Intent(activity, SSZMediaTrimmerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trim", trimVideoParams);
        bundle.putInt("from_source", source);
        bundle.putParcelable("source", bottomBarEntity);
        bundle.putString("jobid", bottomBarEntity.getJobId());
        // template_id is sent only on this path.
        bundle.putString("template_id", templateId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 104);
    }
}
