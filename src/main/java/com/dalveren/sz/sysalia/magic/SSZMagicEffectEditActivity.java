/*
 * Hosts a screen that previews a video with a chosen magic effect and hands that choice back to
 * the caller. launch packs the bottom-bar entity into the intent, plus its trimmer and render
 * entities when present. onCreate creates a pooled video player and a muted music player, both
 * keyed by TAG, loads the extras into the player view, wires the selector and reports the opening.
 * Picking or clearing an effect updates magicEffectEntity, sets the player's effect path and
 * restarts playback, and progress past the trim end seeks back to the trim start. Confirm returns
 * the entity under "magic_entity" with RESULT_OK, while close or back asks first and then finishes
 * without setting a result.
 */
package com.dalveren.sz.sysalia.magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapt.AdaptRegionCallback;
import adapt.AdaptRegionEvent;
import base.BaseActivity;
import callback.DialogCallback;
import app.capture.CallbackTarget;
import audio.AudioPlayerHelper;
import events.EventBusHelper;
import app.media.util.AdaptRegionCalculator;
import app.media.util.PlayerManager;
import app.media.util.PlayerPool;
import app.media.util.ViewLayoutUtils;
import app.music.MusicPlayer;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import sdkholder.DialogManager2;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sdk.modules.ui.dialog.DialogMessage;
import com.dalveren.sz.sysalia.data.AdaptRegion;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.sysalia.widget.template.SSZExoPlayerWrapperView;

/**
 * Magic effect editing screen.
 */
public class SSZMagicEffectEditActivity extends BaseActivity implements View.OnClickListener,
        AdaptRegionCallback {

    /**
     * Keys the PlayerPool and PlayerManager entries. The literal "MagicEffectEditActivity" used
     * when finishing is the same text, so those calls reach the players created in onCreate.
     */
    public static String TAG = "MagicEffectEditActivity";

    private SSZExoPlayerWrapperView playerView;
    /**
     * Pooled player fetched by attachEditor on every resume. seekToTrimStart and restoreState call
     * it directly, so both rely on onResume having run first.
     */
    private AudioPlayerHelper editPresenter;

    private TextView titleView;
    private ImageView closeButton;
    private ImageView confirmButton;
    private MagicEffectSelectView magicSelectView;

    private MediaEditBottomBarEntity bottomBarEntity;
    private SSZTrimmerEntity trimmerEntity;
    /**
     * The current selection, where null means no effect. getMagicUuid turns null into "" for
     * reports, and finishWithResult returns it as is.
     */
    private SSZMediaMagicEffectEntity magicEffectEntity;
    /**
     * Stays empty when no bottom-bar entity arrives in the extras.
     */
    private String jobId = "";
    private MediaRenderEntity renderEntity;
    private EditorReporter presenter;
    private MusicPlayer musicPlayer;
    /**
     * Set once the music file has been given to musicPlayer, so the data source and volume are
     * applied at most once. After that, restoreState resumes the music instead of loading it
     * again.
     */
    private boolean musicLoaded;
    /**
     * Gates restoreState in onResume. It starts true, is set true again after each selection, and
     * is otherwise driven by the player's pause-state callback.
     */
    private boolean needsRestore = true;

    /**
     * Starts the editor for a result with request code 106. The trimmer and render entities are
     * added only when the bottom-bar entity carries them.
     */
    public static void launch(final Activity activity,
                              final MediaEditBottomBarEntity bottomBarEntity) {

        Intent intent = new Intent(activity, SSZMagicEffectEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("magic_entity", bottomBarEntity);

        if (bottomBarEntity != null && bottomBarEntity.getTrimmerEntity() != null) {
            bundle.putSerializable("trimmer_entity", bottomBarEntity.getTrimmerEntity());
        }
        if (bottomBarEntity != null && bottomBarEntity.getMediaRenderEntity() != null) {
            bundle.putSerializable("editlayer_entity", bottomBarEntity.getMediaRenderEntity());
        }

        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * Binds the player the pool holds under TAG to the view. It does nothing until initView has
     * found playerView.
     */
    private void attachEditor() {
        if (playerView != null) {
            editPresenter = PlayerPool.getInstance().getPlayer(TAG);
            playerView.setPlayer(editPresenter);
        }
    }

    /**
     * Acts only when the bottom-bar entity has music whose file exists. Later calls skip loading
     * and only seek, so a trim start of 3000 seeks the music to 3000 ms on every loop back to the
     * video's trim start. A negative trim start skips the seek.
     */
    public void applyMusic() {
        if (bottomBarEntity != null && bottomBarEntity.getMusicInfo() != null
                && bottomBarEntity.getMusicInfo().isMusicFileExists()) {
            if (musicPlayer != null && !musicLoaded) {
                musicLoaded = true;
                musicPlayer.setDataSource(bottomBarEntity.getMusicInfo().musicPath);
                musicPlayer.setVolume(bottomBarEntity.getMusicInfo().volume);
            }
            if (bottomBarEntity.getMusicInfo().getTrimStartTime() >= 0 && musicPlayer != null) {
                // The cast narrows the trim start for seekTo, while setStartPosition receives the
                // value before narrowing.
                musicPlayer.seekTo((int) bottomBarEntity.getMusicInfo().getTrimStartTime());
                musicPlayer.setStartPosition(
                        bottomBarEntity.getMusicInfo().getTrimStartTime());
            }
        }
    }

    /**
     * Must run after initView, because it writes straight into playerView and magicSelectView. The
     * trimmer entity reaches the view before the video source is set.
     */
    private void readIntentExtras() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            bottomBarEntity = (MediaEditBottomBarEntity) data.get("magic_entity");

            if (data.containsKey("trimmer_entity")) {
                trimmerEntity = (SSZTrimmerEntity) data.getSerializable("trimmer_entity");
                playerView.setTrimmerEntity(trimmerEntity);
            }
            if (data.containsKey("editlayer_entity")) {
                renderEntity = (MediaRenderEntity) data.getSerializable("editlayer_entity");
            }

            if (bottomBarEntity != null) {
                jobId = bottomBarEntity.getJobId();

                playerView.setVideoSource(bottomBarEntity.getPath(), true);

                playerView.setLoadingEnabled(false);
                SSZMediaMagicEffectEntity entity = bottomBarEntity.getMagicEffectEntity();
                magicEffectEntity = entity;
                // Preselects an effect carried in from the caller, so reopening the editor shows
                // the earlier choice on both the player and the selector.
                if (entity != null) {
                    playerView.setEffectPath(magicEffectEntity.getMagicPath());
                    magicSelectView.setSelectedEffect(magicEffectEntity);
                }
                if (renderEntity != null) {
                    playerView.setImageStickerPath(renderEntity.getEditLayerPath());
                    playerView.setStickerCompressEntityList(
                            renderEntity.getStickerCompressEntityList());
                }

                playerView.setVideoPlayCallback(new SSZExoPlayerWrapperView.VideoPlayCallback() {
                    @Override
                    public void onPlayProgress(CallbackTarget target, int code, Bundle bundle) {
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        // Loops playback inside the trim range. With an end time of 5000, any
                        // progress event at 5000 ms or later seeks back to the trim start. Missing
                        // trim params or a negative end time turn this loop off, leaving onPlayEnd
                        // as the only restart.
                        if (trimmerEntity != null
                                && trimmerEntity.getTrimVideoParams() != null
                                && trimmerEntity.getEndTime() >= 0
                                && progress >= trimmerEntity.getEndTime()) {
                            seekToTrimStart();
                        }
                    }

                    @Override
                    public void onPlayError() {
                    }

                    @Override
                    public void onPauseStateChanged(boolean playing) {
                        // Music follows the opposite of the flag: true pauses it and false resumes
                        // it. needsRestore becomes the negation, so the next onResume restores
                        // only if the last report was false.
                        if (musicPlayer != null) {
                            if (playing) {
                                musicPlayer.pause();
                            } else {
                                musicPlayer.resume();
                            }
                        }
                        needsRestore = !playing;
                    }

                    @Override
                    public boolean isClickBlocked() {
                        return false;
                    }

                    @Override
                    public void onPlayEnd(CallbackTarget target, int code, Bundle bundle) {
                        // Restarts from the trim start when playback ends; this also re-applies
                        // the music seek through seekToTrimStart.
                        seekToTrimStart();
                    }
                });
            }
        }
    }

    private String getMagicUuid() {
        return magicEffectEntity != null ? magicEffectEntity.getUuid() : "";
    }

    /**
     * One-based index for reports and the selector. A position of 0 gives 1, and a missing entity
     * also gives 1.
     */
    private int getResourceIndex() {
        return bottomBarEntity != null ? 1 + bottomBarEntity.getPosition() : 1;
    }

    /**
     * Produces an array holding one object with a single "magic_id" entry, which is empty when no
     * effect is selected.
     */
    private com.google.gson.JsonArray buildExtraJson() {
        com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("magic_id", getMagicUuid());
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    /**
     * Reports first, then releases both players before returning the selection, because finish
     * ends the screen.
     */
    private void finishWithResult() {
        presenter.reportTimelineSeek(jobId, getResourceIndex());

        String magicUuid = magicEffectEntity != null ? magicEffectEntity.getUuid() : "";
        presenter.reportNetworkState(jobId, magicUuid, getResourceIndex());

        PlayerPool.getInstance().releasePlayer("MagicEffectEditActivity");
        PlayerManager.getInstance().releasePlayer("MagicEffectEditActivity");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A null selection is returned as a null parcelable under the same key launch used for its
        // input.
        bundle.putParcelable("magic_entity", magicEffectEntity);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Must run after readIntentExtras and after presenter exists, since it reads jobId and the
     * resource index.
     */
    private void setupSelectView() {
        magicSelectView.setJobId(jobId);
        magicSelectView.setResourceIndexNumber(getResourceIndex());
        magicSelectView.loadWithEntry(1, -1, getResourceIndex());
        presenter.reportGalleryPick(jobId, true, getResourceIndex());
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Both branches set needsRestore, restart playback and re-seek the music, so the preview
        // starts over from the beginning with the new look.
        magicSelectView.setMagicEffectSelectCallback(
                new MagicEffectSelectView.MagicEffectSelectCallback() {
                    @Override
                    public void showEffect(SSZMediaMagicEffectEntity entity, boolean pass) {
                        new StringBuilder().append("Magic applyMagic: ").append(entity.getMagicPath());
                        magicEffectEntity = entity;
                        playerView.setEffectPath(magicEffectEntity.getMagicPath());
                        // The style report carries the tab name and location the selector stored
                        // on the entity.
                        presenter.reportCaptionStyle(jobId, entity.getUuid(), entity.getTabName(), entity.getLocation(), getResourceIndex());
                        needsRestore = true;
                        playerView.retryPlayback();
                        applyMusic();
                    }

                    @Override
                    public void showNoEffect() {
                        // Clear the selected magic effect
                        magicEffectEntity = null;
                        // Clears the effect on the player while the video and any sticker layers
                        // stay in place.
                        playerView.setEffectPath("");
                        needsRestore = true;
                        playerView.retryPlayback();
                        applyMusic();
                    }
                });
    }

    /**
     * Without trim params, or with a negative start, only the music is re-applied. The video then
     * continues from wherever it is.
     */
    private void seekToTrimStart() {
        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null
                && trimmerEntity.getStartTime() >= 0) {
            editPresenter.seekTo(
                    (int) trimmerEntity.getStartTime());
        }

        applyMusic();
    }

    public void showExitDialog() {
        // Reports before the dialog appears, so the event is logged even if the user cancels.
        presenter.reportUploadInfo(jobId, "save_local", buildExtraJson(), getResourceIndex());

        DialogMessage dialog = new DialogMessage.Builder().setPositiveText(
                BBAppResource.string(StringResourceIds.media_sdk_btn_confirm))
                .setNegativeText(BBAppResource.string(StringResourceIds.media_sdk_btn_cancel))
                .setCancelable(true).setMessage(
                        BBAppResource.string(StringResourceIds.media_sdk_trim_back_toast)).build();
        DialogManager2.getRegistry().dialog.showDialog(this, dialog, new DialogCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                // 1 leaves the editor; 0 and 2 keep it open
                switch (result) {
                    case 0:
                        presenter.reportFilterApplied(jobId, getResourceIndex());
                        break;
                    case 2:
                        presenter.reportFilterApplied(jobId, getResourceIndex());
                        break;
                    // Only the pooled video player is released here. The music player is released
                    // in onDestroy.
                    case 1:
                        PlayerPool.getInstance().releasePlayer("MagicEffectEditActivity");
                        presenter.reportLayerSwap(jobId, "save_local", buildExtraJson(), getResourceIndex());
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Loads the music on the first call and resumes it afterwards, then reapplies volume and mute
     * from the bottom-bar entity. This needs a non-null bottomBarEntity and an editPresenter
     * already attached.
     */
    public void restoreState() {
        if (playerView != null) {
            if (!musicLoaded) {
                applyMusic();
            } else if (musicPlayer != null) {
                musicPlayer.resume();
            }
            playerView.setVolume(bottomBarEntity.getVolume());
            playerView.retryPlayback();
        }
        editPresenter.setMute(bottomBarEntity.isMute());
        needsRestore = true;
    }

    /**
     * Every later setup step dereferences these views, so this runs right after setContentView.
     */
    private void initView() {
        playerView = findViewById(IdRes.fl_container);
        closeButton = findViewById(IdRes.image_close);
        confirmButton = findViewById(IdRes.image_confirm);
        titleView = findViewById(IdRes.text_title);

        magicSelectView = findViewById(IdRes.magic_select_view);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            handleBackPress();
        } else if (v == confirmButton) {
            finishWithResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.media_sdk_activity_magic_effect_edit);

        // The pooled player is created before the views are read, so attachEditor finds it under
        // TAG on the first resume.
        PlayerPool.getInstance().createSecondaryPlayer(this, TAG);
        presenter = ReporterFactory.create(this);
        initView();
        readIntentExtras();
        bindListeners();
        // The music player is created after the callbacks are wired, but before any playback event
        // can call applyMusic.
        PlayerManager.getInstance().createPlayer(this, TAG);
        musicPlayer = PlayerManager.getInstance().getPlayer(TAG);
        if (musicPlayer != null) {
            musicPlayer.setMuted(true);
        }
        setupSelectView();

        // Registers for layout events. requestAdapt in onWindowFocusChanged leads to
        // onAdaptRegion.
        EventBusHelper.getInstance().register(this, this);
    }

    @Override
    public void onDestroy() {
        // On destroy the pooled video player and the music player are both released here.
        if (playerView != null) {
            PlayerPool.getInstance().releasePlayer(TAG);
        }
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // Both players pause together, so music does not keep playing while the screen is
            // hidden.
            playerView.pause();
        }
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching comes before restoreState, because restoreState uses editPresenter.
        attachEditor();
        if (needsRestore) {
            restoreState();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Asks for a new region each time focus returns. The answer arrives in onAdaptRegion.
            EventBusHelper.getInstance().requestAdapt(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean shouldReportPage() {
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // Returning true consumes the back press, so leaving always goes through the exit dialog.
        presenter.reportGuideClosed(jobId, getResourceIndex());
        showExitDialog();
        return true;
    }

    @Override
    public String getJobId() {
        return jobId;
    }

    @Override
    public void onAdaptRegion(AdaptRegionEvent event) {
        // The same top margin goes to the close button, the title and the confirm button, so the
        // header row stays aligned below the computed region.
        AdaptRegion region = AdaptRegionCalculator.calculateDefaultRegionForced(this, event);
        ViewLayoutUtils.setTopMargin(region.getMarginTop(), closeButton);
        ViewLayoutUtils.setTopMargin(region.getMarginTop(), titleView);
        ViewLayoutUtils.setTopMargin(region.getMarginTop(), confirmButton);
    }
}
