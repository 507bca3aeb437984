package com.dalveren.sz.sysalia.ui.activity;

import app.sysalia.report.ReporterFactory;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.edit.MediaPickMediaEditView;

import java.util.ArrayList;

import base.BaseActivity;

/**
 * The editor screen for media picked from the album: one MediaPickMediaEditView filling the
 * screen, set up with the picked items (trimmed to trimData when it is given) and the chosen
 * music. The editor ends the screen with RESULT_OK and its result when the user finishes; closing
 * it without changes, or confirming the back dialog, drops the edit and goes back to the album.
 * Started for result with REQUEST_CODE.
 */
public class SSZMediaEditActivity extends BaseActivity {

    public static final int REQUEST_CODE = 105;
    public static final String KEY_MEDIA_LIST = "media_list";
    public static final String KEY_CONFIG = "media_sdk_param";
    public static final String KEY_TRIM_DATA = "trim_data";
    public static final String KEY_MUSIC_INFO = "music_info";
    public static final String KEY_EDIT_PARAMS = "edit_params";

    public MediaPickMediaEditView mediaEditView;
    public SSZMediaGlobalConfig globalConfig;

    public static void launchWithMedia(Activity activity, ArrayList<SSZLocalMedia> mediaList,
                                       SSZMediaGlobalConfig config, TrimVideoParams trimData) {
        launchWithMedia(activity, mediaList, config, trimData, null);
    }

    public static void launchWithMedia(Activity activity, ArrayList<SSZLocalMedia> mediaList,
                                       SSZMediaGlobalConfig config, TrimVideoParams trimData, MusicInfo musicInfo) {
        Intent intent = new Intent(activity, SSZMediaEditActivity.class);
        intent.putParcelableArrayListExtra(KEY_MEDIA_LIST, mediaList);
        intent.putExtra(KEY_CONFIG, config);
        if (trimData != null) {
            intent.putExtra(KEY_TRIM_DATA, (android.os.Parcelable) trimData);
        }
        if (musicInfo != null) {
            intent.putExtra(KEY_MUSIC_INFO, (android.os.Parcelable) musicInfo);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Opens the editor on params its caller has built, as the template preview does for its export. */
    public static void launchWithParams(Activity activity, SSZMediaGlobalConfig config, EditMediaParams editParams) {
        Intent intent = new Intent(activity, SSZMediaEditActivity.class);
        intent.putExtra(KEY_CONFIG, config);
        intent.putExtra(KEY_EDIT_PARAMS, editParams);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<SSZLocalMedia> mediaList = intent.getParcelableArrayListExtra(KEY_MEDIA_LIST);
        globalConfig = intent.getParcelableExtra(KEY_CONFIG);
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        TrimVideoParams trimData = intent.getParcelableExtra(KEY_TRIM_DATA);
        MusicInfo musicInfo = intent.getParcelableExtra(KEY_MUSIC_INFO);

        mediaEditView = new MediaPickMediaEditView(this, null);
        // the edit view reports through the job's reporter, as the media screen sets it up
        mediaEditView.setBITrack(ReporterFactory.createWithConfig(globalConfig, this));
        setContentView(mediaEditView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        EditMediaParams editParams = (EditMediaParams) intent.getSerializableExtra(KEY_EDIT_PARAMS);
        if (editParams == null) {
            editParams = new EditMediaParams();
            editParams.setJobId(globalConfig.getJobId());
            editParams.setProcessType(globalConfig.getExportConfig().getProcessType());
            // the album's duration limits, as the template preview sets them
            editParams.setMinDuration(globalConfig.getAlbumConfig().getMinDuration());
            editParams.setMaxDuration(globalConfig.getAlbumConfig().getMaxDuration());
            editParams.setMediaData(this, mediaList, trimData);
            if (musicInfo != null) {
                editParams.setMusicInfo(musicInfo, true, null);
            }
            editParams.setFromSource("media_library");
        }
        mediaEditView.setiMediaEditView(new MediaPickMediaEditView.MediaEditListener() {
            @Override
            public void onEditToolClose() {
                if (mediaEditView.hasEditChanges()) {
                    mediaEditView.showBackConfirmDialog();
                } else {
                    mediaEditView.deleteMediaFiles();
                    finish();
                }
            }

            @Override
            public void onBackConfirm() {
                mediaEditView.deleteMediaFiles();
                finish();
            }
        });
        mediaEditView.setEditParams(editParams, this, true);
        if (musicInfo != null) {
            mediaEditView.applyMusic(musicInfo);
        }
        mediaEditView.trackEditPageShow(true);
    }

    @Override
    public String getJobId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        mediaEditView.resumeEditing();
    }

    @Override
    public void onPause() {
        mediaEditView.notifyEditPaused();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 106: the magic effect screen opened from the editor returns the chosen effect.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            mediaEditView.applyMagicEffect(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleBackPress() {
        if (mediaEditView.hasEditChanges()) {
            mediaEditView.showBackConfirmDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        mediaEditView.unregisterListeners();
        mediaEditView.releaseEditor();
        super.onDestroy();
    }
}
