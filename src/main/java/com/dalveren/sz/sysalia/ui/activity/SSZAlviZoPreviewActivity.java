/*
 * Previews a video template filled with the user's picked clips, lets the user trim individual
 * video clips, exports the composed result to a timestamped file and hands that file to
 * SSZMediaEditActivity. launch packs the parameters into intent extras; onCreate runs initView,
 * then setupContent, which reads the extras and builds the TemplatePreviewView, then restoreState.
 * Tapping Next exports through transcodeListener, whose finish callback opens the editor at once
 * or sets pendingEdit until onResume. Trim results arrive through trimListener, registered with
 * TrackerHelper under key 2, and set hasChanged so the next tap re-exports instead of reusing the
 * file. videoTemplatePath and hasChanged survive activity recreation through the saved-state
 * bundle.
 */
package com.dalveren.sz.sysalia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;

import callback.IntCallback;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.SSZAlviZoEntity;
import com.dalveren.sz.sysalia.data.SSZTemplatePreviewParams;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.AlviZoPreviewBottomBarView;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import app.dialog3.ProgressDialog;

import com.dalveren.sz.sysalia.mediautils.ScreenUtils;

import events.EventBusHelper;

import app.media.util2.ToastHelper;
import app.media.util2.TrimmerLauncher;

import preview.TemplatePreviewView;

import adapt.AdaptRegionCallback;
import adapt.AdaptRegionEvent;

import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import trim.TrackerHelper;

import app.media.util.AdaptRegionCalculator;
import app.media.util.MediaDirs;
import app.media.util.ViewLayoutUtils;

import app.videoprocess.TranscodeListener;
import app.videoprocess.TranscodeListenerDefaults;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SSZAlviZoPreviewActivity extends BaseActivity implements AdaptRegionCallback {
    public String logTag = "SSZAlviZoPreviewActivity";
    public EditMediaParams editParams;
    public int currentPlayIndex;
    public TemplatePreviewView templatePreviewView;
    public AlviZoPreviewBottomBarView bottomBarView;
    public SSZMediaGlobalConfig config;
    public String templateZipFilePath;
    public FrameLayout playerContainer;
    public TextView nextButton;
    public ImageView videoStopIcon;
    public TextView titleView;
    public ImageView closeButton;
    public View topBar;
    public TextView instructionView;
    public String templateId; // template ID
    public String videoTemplatePath;
    public boolean hasChanged = false; // whether a clip was trimmed since the last export
    /**
     * True only while playback was paused by a Next tap for export; failure, cancellation or a
     * non-OK result for request 105 use it to resume playback and then clear it.
     */
    public boolean playbackSuspended = false;
    public ProgressDialog loadingDialog;
    /**
     * Set when any activity result arrives with result code 100 and cleared by the close button;
     * while set, a Next tap with no reusable export shows the file-deleted toast instead of
     * exporting again.
     */
    public boolean returnedFromEditor = false;
    /**
     * Tracks whether the activity is between onResume and onPause, so a finished export only opens
     * the editor while the activity is in front.
     */
    public boolean resumed = true;
    /**
     * Set when an export finishes while the activity is paused; onResume then opens the editor
     * once and clears it.
     */
    public boolean pendingEdit = false;
    public EditorReporter presenter;
    /**
     * Export start time in milliseconds, used to compute the elapsed time that is reported when
     * the transcode finishes or fails.
     */
    public long startTime;

    /**
     * Builds EditMediaParams with the album config's min and max durations and one media entry
     * plus one rule duration per template entity, in list order, then starts this activity for
     * result with request code 104. For example, three template entities give a rawData list of
     * three items and a durations array of length 3.
     */
    public static void launch(Activity context, SSZTemplatePreviewParams alviZoPreviewEntity, SSZMediaGlobalConfig config, TrimVideoParams trimVideoParams, String templateId) {
        Intent intent = new Intent(context, SSZAlviZoPreviewActivity.class);
        EditMediaParams editParams = new EditMediaParams();
        editParams.setJobId(config.getJobId());
        editParams.setMinDuration(config.getAlbumConfig().getMinDuration());
        editParams.setMaxDuration(config.getAlbumConfig().getMaxDuration());
        ArrayList<SSZLocalMedia> rawData = new ArrayList<>();

        List<SSZAlviZoEntity> list = alviZoPreviewEntity.getTemplateEntityList();
        for (SSZAlviZoEntity element : list) {
            rawData.add(element.getData());
        }
        long[] durations = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            durations[i] = list.get(i).getRule().getDuration();
        }
        editParams.setMediaData(context, rawData, trimVideoParams, durations);
        editParams.setProcessType(config.getExportConfig().getProcessType());

        Bundle bundle = new Bundle();
        // The template ID is stored under both "templateId" and "template_id"; setupContent reads
        // "template_id" first and then overwrites it with "templateId".
        bundle.putString("template_zip_file_path", alviZoPreviewEntity.getLocalPath());
        bundle.putSerializable("pick_story", editParams);
        bundle.putString("templateId",templateId);
        bundle.putParcelable("media_sdk_param", config);
        bundle.putString("template_id", alviZoPreviewEntity.getTemplateId());
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 104);
    }

    @Override
    public void onAdaptRegion(AdaptRegionEvent event) {
        // All three top-bar views receive the same top margin, so they stay aligned after the
        // region is adapted.
        final AdaptRegion adaptRegion = AdaptRegionCalculator.calculateDefaultRegionForced(this, event);
        ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop(), closeButton);
        ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop(), nextButton);
        ViewLayoutUtils.setTopMargin(adaptRegion.getMarginTop(), titleView);
    }

    public void togglePlayback() {
        // Visibility is chosen from the state before toggling: if the preview is playing it is
        // about to pause, so the stop icon is shown; otherwise it is about to play and the icon is
        // hidden.
        if (templatePreviewView.isPlaying()) {
            videoStopIcon.setVisibility(View.VISIBLE);
        } else {
            videoStopIcon.setVisibility(View.INVISIBLE);
        }
        templatePreviewView.togglePlay();
    }

    public void exportTemplateVideo() {
        // Without this, each re-export would leave the previous output file behind in the job
        // directory.
        deleteTempVideo(); // delete before generating a new temporary file
        String prdDir = MediaDirs.getPrdDir(SysaLiaSupportLibrary.get().getApplicationContext(), getJobId());
        // The millisecond-precision timestamp gives each export its own name, ending in
        // "-template.mp4", so two quick exports do not overwrite each other.
        String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + "-template.mp4";
        videoTemplatePath = new File(prdDir, fileName).getPath();
        startTime = System.currentTimeMillis();
        templatePreviewView.exportVideo(videoTemplatePath, transcodeListener);
    }

    public final void deleteTempVideo() {
        // Resetting the path to "" lets the isEmpty checks elsewhere treat the file as gone; when
        // the path is already empty nothing happens.
        if (!TextUtils.isEmpty(videoTemplatePath)) {
            File file = new File(videoTemplatePath);
            if (file.exists()) {
                file.delete();
            }
            videoTemplatePath = "";
        }
    }

    /**
     * Must run after initView, which assigns the views, and after the reporter is created in
     * onCreate, because both are used here without null checks.
     */
    public final void setupContent() {
        titleView.setText(BBAppResource.string(StringResourceIds.media_sdk_title_preview));

        instructionView.setText(BBAppResource.string(StringResourceIds.media_sdk_tip_template_preview));
        nextButton.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_name_next));
        Bundle data = getIntent().getExtras();
        if (data != null) {
            editParams = (EditMediaParams) data.get("pick_story");
            config = (SSZMediaGlobalConfig) data.getParcelable("media_sdk_param");
            templateZipFilePath = data.getString("template_zip_file_path");
            templateId = data.getString("template_id");

            bottomBarView.setPreviewData(editParams.getMediaArrayList());
            // Read with a default of "", so a missing "templateId" extra replaces the value read
            // from "template_id" with an empty string.
            templateId = data.getString("templateId","");
        }

        // A default config is created so the later getJobId calls on it have an object to work
        // with.
        if (config == null) {
            config = new SSZMediaGlobalConfig();
        }

        presenter.reportAudioOnly(config.getJobId(),templateId,true);
        boolean hasVideo = false;
        // The instruction tip is shown when at least one item's picture type starts with "video",
        // since only video items can be tapped for trimming.
        for (MediaEditBottomBarEntity item : editParams.getMediaArrayList()) {
            if (item.getPictureType().startsWith("video")) {
                hasVideo = true;
            }
        }
        instructionView.setVisibility(hasVideo ? View.VISIBLE : View.INVISIBLE);

        // The preview view is created, given the template zip and media list, and prepared before
        // being added to the container with match-parent (-1) size, centered.
        templatePreviewView = new TemplatePreviewView(this);
        templatePreviewView.setTemplateZipFilePath(templateZipFilePath);
        templatePreviewView.setDataSource(editParams.getMediaArrayList());
        templatePreviewView.prepare();
        templatePreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        playerContainer.addView(templatePreviewView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reportRatioSelect(config.getJobId(),templateId);
                // An existing export is reused only when no clip was trimmed since it was made and
                // the file is still on disk.
                if (!hasChanged && !TextUtils.isEmpty(videoTemplatePath)) {
                    File video = new File(videoTemplatePath);
                    if (video.exists()) {
                        openEditorWithVideo();
                        return;
                    }
                }
                if (returnedFromEditor) {
                    ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_toast_file_deleted);
                    return;
                }
                // Playback is paused during export and remembered in playbackSuspended so it can
                // be resumed if export fails or is cancelled.
                playbackSuspended = false;
                if (templatePreviewView.isPlaying()) {
                    templatePreviewView.pause();
                    playbackSuspended = true;
                }
                int playerHeight = playerContainer.getHeight() + topBar.getHeight();
                // Centers the dialog over the top bar plus player area. For example, a 1500 px
                // container plus a 200 px top bar on a 2000 px screen gives (1700 - 2000) / 2 =
                // -150, shifting the dialog up by 150 px.
                int dialogOffset = (playerHeight - ScreenUtils.getScreenHeight(getApplicationContext())) / 2;
                loadingDialog.setPosition(0, dialogOffset);
                loadingDialog.show();
                exportTemplateVideo();
            }
        });
        templatePreviewView.setVideoPlayCompletedListener(new IntCallback() {
            @Override
            public void onIndexChanged(final int index) {
                // Selection is only updated when the index actually changes, and it is posted with
                // runOnUiThread because this callback may run off the main thread.
                if (index != currentPlayIndex) {
                    currentPlayIndex = index;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomBarView.selectItem(index);
                        }
                    });
                }
            }
        });
        bottomBarView.setOnBottomEventCallBack(new AlviZoPreviewBottomBarView.BottomEventListener() {
            @Override
            public void onItemClick(MediaEditBottomBarEntity item, int position) {
                if (item.getPictureType().startsWith("video")) {
                    // The position is stored on the item so trimListener can read it back from the
                    // custom extra when the trim result arrives.
                    item.setPosition(position);
                    File file = new File(item.getPath());
                    if (file.exists()) {
                        // Tracker key 2 matches the key trimListener is registered with in
                        // initView, so the trim result is delivered back to this activity.
                        TrimmerLauncher.startTrimmerFromEntity((Activity) bottomBarView.getContext(), item, 2,
                                BBAppResource.string(StringResourceIds.media_sdk_btn_name_trimmer),templateId);
                        presenter.reportAlbumSelect(config.getJobId(),templateId,position);
                    } else {
                        ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_toast_file_deleted);
                    }
                }else {
                    ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_toast_template_preview_click_image);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before going back keeps a stale editor-return state from
                // affecting anything that runs during the back press.
                returnedFromEditor = false;
                onBackPressed();
            }
        });
    }

    public final void openEditorWithVideo() {
        // Does nothing unless the exported file still exists. The minimum duration comes from the
        // camera config rather than the album config, and the maximum is fixed at 600000 ms, i.e.
        // ten minutes.
        if (!TextUtils.isEmpty(videoTemplatePath) && new File(videoTemplatePath).exists()) {
            EditMediaParams params = new EditMediaParams();
            params.setJobId(config.getJobId());
            params.setMinDuration(config.getCameraConfig().getMinDuration());
            params.setMaxDuration(600000);
            params.addVideoMediaData(videoTemplatePath,config.getJobId(), config.getCameraConfig().getMinDuration(),
                    600000L);

            params.setTemplateId(templateId);
            // The source tag and template ID are passed along so the edit screen receives where
            // this video came from.
            params.setFromSource("media_template_preview");
            SSZMediaEditActivity.launchWithParams(this, config, params);
        }
    }

   public void initView() {
       // Registered before the views are assigned; the matching removal in onDestroy uses the same
       // key 2 and listener instance.
       TrackerHelper.getInstance().addListener(2, trimListener);
        bottomBarView = (AlviZoPreviewBottomBarView) findViewById(IdRes.media_preview_bottom_view);
        playerContainer = (FrameLayout) findViewById(IdRes.video_player);
        nextButton = (TextView) findViewById(IdRes.tv_save);
        videoStopIcon = (ImageView) findViewById(IdRes.iv_video_stop);
        titleView = (TextView) findViewById(IdRes.tv_title);
        closeButton = (ImageView) findViewById(IdRes.iv_close);
        topBar = findViewById(IdRes.top_bar);
        instructionView = (TextView) findViewById(IdRes.tv_instruction);
        loadingDialog = new ProgressDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareWindow runs before super.onCreate, and restoreState runs last so that a saved
        // export path and hasChanged flag override the defaults set during setup.
        prepareWindow();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.media_sdk_activity_fixed_edit_media);
        presenter = ReporterFactory.create(this);
        initView();
        // Registering with the event bus helper lets onWindowFocusChanged request region
        // adaptation with this activity as callback.
        EventBusHelper.getInstance().register(this, this);
        setupContent();
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        templatePreviewView.release();
        TrackerHelper.getInstance().removeListener(2, trimListener);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing the preview so an export that completes while paused defers the
        // editor launch through pendingEdit.
        resumed = false;
        templatePreviewView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pendingEdit) { // process delayed video editing
            // The flag is cleared before opening the editor so the deferred launch happens only
            // once.
            pendingEdit = false;
            openEditorWithVideo();
        }
        if (templatePreviewView.isPlaying() && !playbackSuspended) { // continue playing when not generating video, only resume when played originally
            templatePreviewView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when an export path exists; otherwise restoreState finds no
        // "videoTemplatePath" key and hasChanged keeps its default of false.
        if (outState != null && !TextUtils.isEmpty(videoTemplatePath)) {
            outState.putBoolean("hasChanged", hasChanged);
            outState.putString("videoTemplatePath", videoTemplatePath);
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Runs from both onCreate and onRestoreInstanceState; both read the same keys, so the
        // second call writes the same values again.
        if (savedInstanceState != null && savedInstanceState.containsKey("videoTemplatePath")) {
            videoTemplatePath = savedInstanceState.getString("videoTemplatePath");
            hasChanged = savedInstanceState.getBoolean("hasChanged");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Adaptation is requested each time the window gains focus, so the top margins are
        // recomputed after focus returns.
        if (hasFocus) {
            EventBusHelper.getInstance().requestAdapt(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 105, an OK result passes the returned data to this activity's caller and
        // closes it; any other result resumes playback if it was paused for export, here by
        // calling onResume directly.
        if (requestCode == 105) {
            presenter.reportAudioOnly(config.getJobId(),templateId,false);
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                if (playbackSuspended) {
                    onResume();
                    playbackSuspended = false;
                }
            }
        }
        // Checked for every request code, not only 105.
        if (resultCode == 100) {
            returnedFromEditor = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.reportTitleEdit(config.getJobId(), templateId);
        // Removes the temporary export when the user leaves, so it is not left in the job
        // directory.
        deleteTempVideo();
    }


    /**
     * Handles only results whose extra is a MediaEditBottomBarEntity. It closes the trimmer,
     * stores the trim in both the bottom bar and the preview at the clip's position, resets
     * selection to index 0 and seeks the preview to the trimmed start of that clip. It returns
     * true for any extra.
     */
    public final TrackerHelper.TrimResultListener trimListener = new TrackerHelper.TrimResultListener() {
        @Override
        public boolean onTrimResult(FragmentActivity activity, TrimVideoParams params, Object customExtra) {
            if (customExtra instanceof MediaEditBottomBarEntity) {
                activity.finish();
                int position = ((MediaEditBottomBarEntity) customExtra).getPosition();
                SSZTrimmerEntity trimmerEntity = new SSZTrimmerEntity();
                trimmerEntity.setTrimVideoParams(params);
                trimmerEntity.setHasTrimmered(true);

                presenter.reportAudioOnly(config.getJobId(),templateId,false);
                bottomBarView.updateTrimmerEntity(position, trimmerEntity);
                templatePreviewView.updateTrimmerEntity(position, trimmerEntity);
                bottomBarView.selectItem(0);
                templatePreviewView.setCurrentIndex(0);
                templatePreviewView.seekTo(position, trimmerEntity.getStartTime());
                videoStopIcon.setVisibility(View.INVISIBLE);
                // Marks the current export as stale so the next Next tap exports again instead of
                // reusing the old file.
                hasChanged = true;
            }
            return true;
        }
    };

    public TranscodeListener transcodeListener = new TranscodeListener() {
        // Captured in onParams and passed to the report when the transcode finishes or fails.
        public SSZTranscodeParams transcodeParams;

        @Override
        public void onParams(SSZTranscodeParams transcodeParams) {
            this.transcodeParams = transcodeParams;
        }

        @Override
        public void onTranscodeProgress(int progress) {
        }

        @Override
        public void onFirstFrame(Bitmap bitmap) {
            TranscodeListenerDefaults.onPreviewFrame(this, bitmap);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onTranscodeFinished(SSZAVProcessType inputType, SSZAVProcessType outputType, SSZAVProcessType segmentType, SSZAVProcessType audioType, int code) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Despite the name, this is the elapsed time in milliseconds, since both values come
            // from currentTimeMillis.
            long costSecond = System.currentTimeMillis() - startTime;

            // When the activity is paused, the editor launch is deferred to onResume through
            // pendingEdit.
            if (resumed) {
                openEditorWithVideo();
            } else {
                pendingEdit = true;
            }
            // Cleared so that a later Next tap reuses this file as long as no clip is trimmed
            // again.
            hasChanged = false;
            templatePreviewView.reportTranscodeResult(getJobId(), transcodeParams, costSecond, startTime, templateId);
        }

        @Override
        public void onTranscodeFailed(Throwable e, int code) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            long costSecond = System.currentTimeMillis() - startTime;
            // The failed output is removed, and the toast text depends on whether the failure was
            // a FileNotFoundException.
            deleteTempVideo();
            if (e instanceof FileNotFoundException) {
                ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_toast_file_deleted);
            } else {
                ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_proceeding_failed);
            }
            if (playbackSuspended) {
                templatePreviewView.resume();
                playbackSuspended = false;
            }

            templatePreviewView.reportTranscodeResult(getJobId(), transcodeParams, costSecond, startTime, templateId);
        }

        @Override
        public void onCancelled(int code) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastHelper.showPlainResToast(SSZAlviZoPreviewActivity.this, StringResourceIds.media_sdk_proceeding_failed);
            // Same cleanup as a failure, but with no result report and always the generic
            // processing-failed toast.
            deleteTempVideo();
            String message = "onTranscodeCanceled, code: " + code;
            if (playbackSuspended) {
                templatePreviewView.resume();
                playbackSuspended = false;
            }
        }
    };

    @Override
    public String getJobId() {
        // Returns an empty string when config is null, and exportTemplateVideo uses this value to
        // build the output directory.
        return config != null ? config.getJobId() : "";
    }

    @Override
    public boolean shouldSkipAdaptRegion() {
        return false;
    }

}
