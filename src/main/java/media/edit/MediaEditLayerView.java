/*
 * Hosts the overlay layer of a media editor: it inflates the sticker container, guide lines, text
 * editor, music panel, music trim view and a touch cover, and wires their callbacks back to
 * itself. Sticker work runs from editSticker and the text callback into the sticker instance, and
 * fillRenderEntity turns the sticker list into compressed render data for the bottom-bar entity.
 * Music work runs as a cycle: the panel slides up in showMusicPanel, a clear request swaps it for
 * the trim view, and confirm or cancel slides the trim view down and brings the panel back. Both
 * flows read the current entity, jobId and pickEditView, which must be set before any panel, trim
 * or report call. Panel visibility changes are announced on the default EventBus.
 */
package media.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import app.media.util.MusicUtils;
import app.media.util2.DimenUtils;
import app.media.util2.FileUtils2;
import app.media.util2.ToastHelper;
import app.tracker.safe.SafeRunnableWrapper2;
import app.sysalia.report.EditorReporter;
import app.sysalia.report.ReporterFactory;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;
import app.sticker.plugin.StickerPlugin;
import app.sticker.text.TextStickerPlugin;

import com.ixtefen.android.appkit.thread.UILoop;
import com.google.gson.JsonObject;
import com.dalveren.sz.sysalia.SSZMediaJob;
import com.dalveren.sz.sysalia.SSZMediaManager;
import com.dalveren.sz.sysalia.bgm.panel.MusicPanelView;
import com.dalveren.sz.sysalia.bgm.trim.BGMVoiceCutView;
import com.dalveren.sz.sysalia.bgm.trim.TrimAudioParams;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.music.SSZMusicChooseActivity;
import com.dalveren.sz.sysalia.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.dalveren.sz.sysalia.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.sysalia.ui.activity.textsticker.TextEditView;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.sysalia.ui.view.edit.MediaPickEditView;
import com.dalveren.sz.sysalia.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.sysalia.ui.view.edit.gif.SSZMediaGifImageView;
import com.dalveren.sz.sysalia.ui.view.edit.line.MediaPickEditLineView;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.MediaStickerInstance;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressor;
import com.dalveren.sz.sysalia.widget.SSZDisableMultiFingerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Root of the edit layer; the constructors inflate and wire every child view, so callers then only
 * supply the entity, job id, pick view, photo editor view and compressor through setters.
 */
public class MediaEditLayerView extends FrameLayout {
    public MediaPickEditView pickEditView;
    public RelativeLayout deleteView;
    public RelativeLayout sourceView;
    public RelativeLayout itemContainer;
    public MediaPickEditLineView lineView;
    public MusicPanelView musicPanel;
    public Context context;

    public MediaEditBottomBarEntity entity;
    public EditorReporter biTrack;
    public String jobId = "";
    public PhotoEditorView photoEditorView;
    public MediaStickerInstance stickerInstance;
    public TextStickerPlugin textStickerPlugin;
    public StickerPlugin stickerPlugin;
    public SSZDisableMultiFingerView coverView;
    public TextEditView tevEdit;

    public BGMVoiceCutView musicCutView;

    public Rect editBitmapIn;
    public Rect editBitmapOut;

    public TextEditCallback textDialogListener;
    public StickerCompressor stickerCompressManager;
    /**
     * Cache of already compressed non-GIF stickers keyed by their sticker model; fillRenderEntity
     * reads it before compressing, and refreshSticker evicts an entry and deletes its file when a
     * text sticker changes. Being a ConcurrentHashMap it accepts no null keys or values.
     */
    public Map<StickerVm, StickerCompressEntity> stickerCompressEntities = new ConcurrentHashMap<>();
    /**
     * Set by editSticker and read by onEditStateChanged, so it is null until a text sticker has
     * been opened for editing.
     */
    public StickerVm currentSticker;
    /**
     * Size of the whole view last passed to layoutStickerContainer; editSticker copies it and the
     * container values below into each edited sticker.
     */
    public int uiWidth;
    public int uiHeight;
    public int containerWidth;
    public int containerHeight;
    /**
     * Hold the left and top margins of the fitted sticker container, not halves of the ui size;
     * see layoutStickerContainer.
     */
    public int halfUiWidth;
    public int halfUiHeight;
    /**
     * Slide distance for the music panel; it stays 0 until prepareMusicPanel measures the laid-out
     * panel or setPanelHeight assigns it.
     */
    public int panelHeight;
    /**
     * Starts true, so the first showMusicPanel applies the trim result; showMusicPanel sets it to
     * false after doing so, and later shows skip that step unless the caller comes from the
     * parent.
     */
    public boolean shouldShowPanel = true;

    public MediaEditLayerView(Context context) {
        this(context, null);
    }

    public MediaEditLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaEditLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Slides the music panel down by its own height over 300 ms and hides it when the slide ends.
     * A false argument means the user is leaving the panel, so the cover is removed at the start
     * and IntMessage(2) is posted at the end; true means the trim view is about to replace the
     * panel, so the cover stays. Either way ToggleMessage(true) is posted once the panel is
     * hidden.
     */
    public void hideMusicPanel(boolean isBecauseOfSelectMusic) {
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(musicPanel, "translationY", 0, musicPanel.getHeight());
        animator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (!isBecauseOfSelectMusic)
                            coverView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        musicPanel.hidePanel();
                        if (!isBecauseOfSelectMusic) {
                            EventBus.getDefault().post(new IntMessage(2));
                        }
                        postPanelEvent(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

        animator.setDuration(300);
        animator.start();
    }

    /**
     * Playback is restarted with resetPlayback(true) only when the user actually moved the trim
     * range and the caller asks for it; the audio player is resumed in every case. For example,
     * onTrimCancel passes true and onTrimConfirm passes false.
     */
    public void hideTrimView(boolean needEditPlayBack) {
        if (musicCutView.hasUserTrimmed() && needEditPlayBack) {
            pickEditView.resetPlayback(true);
        }
        pickEditView.getAudioPlayer().resume();

        // The hide animator is built once and reused: it slides the trim view 148 dp down and
        // dismisses it at the end. A second call while it is still running does not restart it.
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(musicCutView, "translationY", 0, DimenUtils.dpToPx(context, 148f));
            hideAnimator.setDuration(300);
            hideAnimator.addListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            musicCutView.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
        }
        if (!hideAnimator.isRunning())
            hideAnimator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        this.context = context;
        // The reporter is created here and used by every report call in the text, music and trim
        // flows.
        biTrack = ReporterFactory.create(context);

        rootView =
                LayoutInflater.from(getContext())
                        .inflate(LayoutRes.media_sdk_layout_editor_base_layer, this, true);
        deleteView = rootView.findViewById(IdRes.rl_delete);
        sourceView = rootView.findViewById(IdRes.photo_edit_root);
        itemContainer = rootView.findViewById(IdRes.photo_sticker_container);
        lineView = rootView.findViewById(IdRes.view_line);
        tevEdit = rootView.findViewById(IdRes.tev_edit);
        // These lookups run on this view rather than rootView; since the layout was inflated into
        // this view with attachToRoot true, both reach the same children.
        musicPanel = findViewById(IdRes.panel_music);
        musicCutView = findViewById(IdRes.cut_view_music);
        coverView = findViewById(IdRes.v_cover);

        textDialogListener = new TextEditCallback();
        tevEdit.setTextEditViewCallback(textDialogListener);

        stickerInstance =
                new MediaStickerInstance(context, new MediaStickerInstance.StickerInstanceCallback(
                        new MediaStickerInstance.StickerEditorAdapter(this)));

        textStickerPlugin = new TextStickerPlugin<>();
        // Text stickers and image stickers each get their own plugin on the same sticker instance,
        // so getStickers returns both kinds together.
        stickerInstance.registerSticker(textStickerPlugin);
        stickerPlugin = new StickerPlugin<>();
        stickerInstance.registerSticker(stickerPlugin);
        musicPanel.setMusicPanelCallback(new MusicPanelCallback(this));

        musicCutView.setTrimAction(new TrimCallback(this));

        // A tap on the cover closes the music panel as a user exit, but not while the trim view is
        // showing, so the trim screen cannot be dismissed by touching outside it.
        coverView.setOnClickListener(
                v -> {
                    if (getMusicCutView(MediaEditLayerView.this).getVisibility() != View.VISIBLE) {
                        hideMusicPanel(false);
                    }
                });

        // Lets the trim view drive the editor's audio player; each method looks up pickEditView
        // when it runs, so the pick view may be set after this method returns.
        musicCutView.setAudioPlayController(
                new BGMVoiceCutView.AudioPlayController() {
                    @Override
                    public long getCurrentPosition() {
                        // Reports position 0 when no audio player exists yet instead of failing.
                        long pos = 0;
                        if (getPickEditView(MediaEditLayerView.this).getAudioPlayer() != null) {
                            pos = getPickEditView(MediaEditLayerView.this).getAudioPlayer().getCurrentPosition();
                        }
                        return pos;
                    }

                    @Override
                    public void onPause() {
                        // Pausing stops both the music player and the edited media, so the trim
                        // preview plays alone.
                        getPickEditView(MediaEditLayerView.this).getAudioPlayer().pause();
                        getPickEditView(MediaEditLayerView.this).pause();
                    }

                    @Override
                    public void onPlay() {
                        getPickEditView(MediaEditLayerView.this).getAudioPlayer().resume();
                    }

                    @Override
                    public void onPathChanged(String musicPath) {
                        getPickEditView(MediaEditLayerView.this).getAudioPlayer().setDataSource(musicPath);
                    }

                    @Override
                    public void onSeek(long seekTimeInMilliseconds, boolean soughtByUser) {
                        if (getPickEditView(MediaEditLayerView.this).getAudioPlayer() != null) {
                            // The seek time is narrowed from long to int milliseconds for the
                            // player's seekTo.
                            getPickEditView(MediaEditLayerView.this).getAudioPlayer().seekTo((int) seekTimeInMilliseconds);
                        }
                        // Only a seek made by the user restarts the media playback without the
                        // flag; seeks made by the trim view itself just move the music player.
                        if (soughtByUser) {
                            getPickEditView(MediaEditLayerView.this).resetPlayback(false);
                        }
                    }
                });
        afterInit();
    }

    public final void afterInit() {
    }

    /**
     * Every posted task is wrapped in SafeRunnableWrapper2 before it reaches the UI loop.
     */
    public final void postToUiLoop(Runnable runnable) {
        UILoop.getInstance().post(new SafeRunnableWrapper2(runnable));
    }

    public void setLineShown(boolean isShow) {
        // The horizontal guide follows the shown flag and the vertical guide follows the locked
        // flag.
        lineView.setHorizontalLineVisible(isShow);
    }

    public void setLineLocked(boolean isLocked) {
        lineView.setVerticalLineVisible(isLocked);
    }

    public EditorReporter getBiTrack() {
        return biTrack;
    }

    public int[] getCenterLocation() {
        return lineView.getCenterLocation();
    }

    public RelativeLayout getDeleteView() {
        return deleteView;
    }

    public Rect getEditBitmapIn() {
        return editBitmapIn;
    }

    public Rect getEditBitmapOut() {
        return editBitmapOut;
    }

    public void setEntity(MediaEditBottomBarEntity entity) {
        this.entity = entity;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    public RelativeLayout getItemContainer() {
        return itemContainer;
    }

    /**
     * Keeps the job id in step across the layer, the text editor and the music panel; the id is
     * also the key for SSZMediaManager lookups in getTrimMinDuration and launchMusicChooser.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
        tevEdit.setJobId(jobId);
        musicPanel.setJobId(jobId);
    }

    public String getJobId() {
        return jobId;
    }

    public void setPhotoEditorView(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
    }

    public RelativeLayout getSourceView() {
        return sourceView;
    }

    public MediaStickerInstance getStickerInstance() {
        return stickerInstance;
    }

    public TextEditView getTevEdit() {
        return tevEdit;
    }

    public TextEditCallback getTextDialogListener() {
        return textDialogListener;
    }

    public TextStickerPlugin getTextStickerPlugin() {
        return textStickerPlugin;
    }

    public void setPickEditView(MediaPickEditView pickEditView) {
        this.pickEditView = pickEditView;
    }

    /**
     * Reports one event per sticker: a null or empty list falls back to every sticker on the
     * layer. Each event says whether the sticker was rotated (angle not 0), resized (scale not
     * 1.0) or moved (pivot not at 0.5, 0.5); a pivot of (0.5, 0.3), for instance, gives is_moved
     * true. Text stickers add their text and go to reportPlaybackState, and other stickers add
     * their id and go to reportDraftLoaded. The media type is photo when the entity picture type
     * starts with image and video otherwise, and the entity position is sent 1-based.
     */
    public void reportStickers(String position, List<StickerVm> stickers) {
        List<StickerVm> stickerViewList;
        List<StickerVm> list = stickerInstance.getStickers();
        if (stickers == null || stickers.size() <= 0) {
            stickerViewList = list;
        } else {
            stickerViewList = stickers;
        }
        if (stickerViewList != null && stickerViewList.size() > 0) {
            for (StickerVm view : stickerViewList) {
                String type =
                        entity.getPictureType().startsWith("image") ? "photo" : "video";
                JsonObject moreProperty = new JsonObject();
                int angle = view.getAngle();
                float scale = view.getScale();
                float x = view.getPivotXPos();
                float y = view.getPivotYPos();
                moreProperty.addProperty("is_rotated", angle != 0);
                moreProperty.addProperty("is_resized", scale != 1.0f);
                moreProperty.addProperty("is_moved", x != 0.5f || y != 0.5f);
                if (view instanceof TextEditInfo) {
                    String text = ((TextEditInfo) view).getText();
                    moreProperty.addProperty("text_content", text);
                    biTrack.reportPlaybackState(
                            jobId, moreProperty, type, position, entity.getPosition() + 1);
                } else {
                    moreProperty.addProperty("sticker_id", view.id);
                    biTrack.reportDraftLoaded(jobId, moreProperty, type, position, entity.getPosition() + 1);
                }
            }
        }
    }

    /**
     * Returns the editor source player position cut to int, or 0 when the photo editor has no
     * source; photoEditorView must already be set.
     */
    public int getCurrentDuration() {
        if (photoEditorView.getSource() != null) {
            return (int) photoEditorView.getSource().getPlayer().getCurrentPosition();
        }
        return 0;
    }

    /**
     * Opens the trim view for the given music with offset 0, the editor source duration and the
     * job's minimum trim duration, then reports the music with an MD5 of its file.
     */
    public void applyMusic(final MusicInfo musicInfo, long videoDuration) {
        musicCutView.showMusicWithOffset(musicInfo, videoDuration, 0, true, photoEditorView.getSource().getmDuration(), getTrimMinDuration());
        biTrack.reportSegmentSplit(jobId, getIndexNumber(), musicInfo.musicId, musicInfo.title, musicInfo.duration, "media_edit_music", fileutil.FileUtils2.md5OfFile(musicInfo.musicPath));
    }

    /**
     * Reads the camera minimum duration from the job's global config; an unknown job id gives 0.
     */
    public int getTrimMinDuration() {
        SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(jobId);
        if (mediaJob == null) return 0;
        return mediaJob.getGlobalConfig().getCameraConfig().getMinDuration();
    }

    public void setEditLayerClipChildren(boolean enable) {
        sourceView.setClipChildren(enable);
        getItemContainer().setClipChildren(enable);
    }

    /**
     * Loads the entity's music and original-volume flag into the panel, then slides it up from
     * panelHeight to 0 over 300 ms. ToggleMessage(false) is posted and the panel is shown for the
     * entity position as the slide starts. When it ends the trim result is applied if this is the
     * first show or the call comes from the parent, and the panel is made visible.
     */
    public void showMusicPanel(final TrimAudioParams trimAudioParams, final boolean isFromParent) {
        musicPanel.applyMusic(entity.getMusicInfo(), entity.isCanSetOriginalVolume());
        // After the first show, a later show stops any running preview before the panel slides in.
        if (!shouldShowPanel) {
            musicPanel.stopPreview();
        }

        ObjectAnimator animator =
                ObjectAnimator.ofFloat(musicPanel, "translationY", panelHeight, 0);
        animator.setDuration(300);
        animator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        postPanelEvent(false);
                        musicPanel.showPanel(entity.getPosition());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (shouldShowPanel || isFromParent) {
                            musicPanel.applyTrimResult(trimAudioParams, isFromParent);
                            shouldShowPanel = false;
                        }
                        musicPanel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        animator.start();
    }

    /**
     * Removes each sticker that getStickers reports, one by one, through the sticker instance.
     */
    public void removeAllStickers() {
        List<StickerVm> stickerViews = getStickerInstance().getStickers();
        if (stickerViews != null) {
            for (StickerVm stickerView : stickerViews) {
                getStickerInstance().removeSticker(stickerView);
            }
        }
    }

    /**
     * The trim view is released on the next UI loop turn, and only while it is visible.
     */
    public void releaseTrimViewIfShown() {
        if (musicCutView.getVisibility() == View.VISIBLE) {
            postToUiLoop(() -> releaseTrim());
        }
    }

    /**
     * Fits a container of the source aspect ratio inside the view and centres it, then saves the
     * size and margins for editSticker. For a 1920x1080 source in a 1080x1920 view the source is
     * wider (1.78 against 0.56), so the height becomes (int)(1080 / 1.78) = 607 and the top margin
     * (1920 - 607) / 2 = 656. For a 1080x1920 source in a 1080x1080 view the width becomes
     * (int)(1080 * 0.5625) = 607 and the left margin (1080 - 607) / 2 = 236. Integer division can
     * leave the container one pixel off centre.
     */
    public void layoutStickerContainer(int sourceWidth, int sourceHeight, int viewWidth, int viewHeight) {
        uiWidth = viewWidth;
        uiHeight = viewHeight;
        float sourceRatio = sourceWidth * 1.0f / sourceHeight;
        float width = viewWidth;
        float height = viewHeight;
        int leftMargin = 0;
        int topMargin;
        int newHeight;
        int newWidth;
        // fit the source aspect ratio inside the view, centering the container
        if (sourceRatio > 1.0f * width / height) {
            newHeight = (int) (width / sourceRatio);
            topMargin = (viewHeight - newHeight) / 2;
            newWidth = viewWidth;
        } else {
            newWidth = (int) (height * sourceRatio);
            leftMargin = (viewWidth - newWidth) / 2;
            newHeight = viewHeight;
            topMargin = 0;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        halfUiWidth = leftMargin;
        halfUiHeight = topMargin;
        containerWidth = newWidth;
        containerHeight = newHeight;
        itemContainer.setLayoutParams(layoutParams);
        // The guide lines span the whole view, not just the fitted container.
        lineView.setLineSize(viewWidth, viewHeight);
    }

    private int getIndexNumber() {
        // Gives the entity position as a 1-based index, or 1 when no entity is set.
        return entity != null ? entity.getPosition() + 1 : 1;
    }

    public boolean isTrimming() {
        // Returns true when the trim view is missing or reports itself untrimmed.
        return musicCutView == null || musicCutView.isUntrimmed();
    }

    /**
     * Posts a ToggleMessage with the given flag; hideMusicPanel sends true and showMusicPanel
     * sends false.
     */
    public final void postPanelEvent(boolean enable) {
        ToggleMessage message = new ToggleMessage(enable);
        EventBus.getDefault().post(message);
    }

    /**
     * Opens a sticker in the text editor after copying the layer's layout metrics into it, so the
     * sticker can place itself in the same coordinates. The argument must be a TextEditInfo, or
     * the cast throws ClassCastException. IntMessage(1) is posted when editing opens, matched by
     * IntMessage(2) in onTextConfirmed.
     */
    public void editSticker(StickerVm stickerView) {
        currentSticker = stickerView;
        stickerView.setUiHeight(uiHeight);
        stickerView.setUiWidth(uiWidth);
        stickerView.setContainerHeight(containerHeight);
        stickerView.setContainerWidth(containerWidth);
        stickerView.setHalfUiHeight(halfUiHeight);
        stickerView.setHalfUiWidth(halfUiWidth);
        tevEdit.show((TextEditInfo) stickerView, entity.getPosition());
        EventBus.getDefault().post(new IntMessage(1));
    }

    /**
     * Resets every GIF sticker's image view, but only when the entity has no trimmer entity or the
     * call comes from a pause.
     */
    public void pauseGifStickers(MediaEditBottomBarEntity btn, boolean callFromPause) {
        List<StickerVm> views = stickerInstance.getStickers();
        if ((btn.getTrimmerEntity() == null || callFromPause) && views != null && views.size() > 0) {
            for (StickerVm stickerView : views) {
                if (stickerView instanceof GifStickerVm) {
                    SSZMediaGifImageView gifImageView =
                            stickerView.getStickerView().findViewById(IdRes.gif_image);
                    gifImageView.resetGif();
                }
            }
        }
    }

    /**
     * Builds the render data for the given entity from the stickers now on the layer, or sets it
     * to null when there are none. GIF stickers get a fresh entity from their GIF file. Other
     * stickers reuse the cached compressed entity or are compressed now, which needs a compressor
     * to be set. Transform, container size and sticker size come from measured views, so the layer
     * must already be laid out.
     */
    public void fillRenderEntity(MediaEditBottomBarEntity entity) {
        List<StickerVm> stickerViews = stickerInstance.getStickers();
        if (stickerViews != null && stickerViews.size() > 0) {
            MediaRenderEntity renderEntity = new MediaRenderEntity();
            for (StickerVm stickerView : stickerViews) {
                StickerCompressEntity stickerCompressEntity;
                if (stickerView instanceof GifStickerVm) {
                    GifStickerVm sticker = ((GifStickerVm) stickerView);
                    stickerCompressEntity = new StickerCompressEntity(sticker.gifFilePath);
                    stickerCompressEntity.setGif(true);
                } else {
                    if (stickerCompressEntities.containsKey(stickerView)) {
                        stickerCompressEntity = stickerCompressEntities.get(stickerView);
                    } else {
                        stickerCompressEntity =
                                stickerCompressManager.compressSticker(stickerView, MediaEditLayerView.this);
                    }
                }
                stickerCompressEntity.setPivotCenterXPos(stickerView.pivotXPos);
                stickerCompressEntity.setPivotCenterYPos(stickerView.pivotYPos);
                stickerCompressEntity.setScale(stickerView.scale);
                stickerCompressEntity.setRotate(stickerView.angle);
                stickerCompressEntity.setVideoParentWidth(itemContainer.getMeasuredWidth());
                stickerCompressEntity.setVideoParentHeight(itemContainer.getMeasuredHeight());
                stickerCompressEntity.setStickerWidth(stickerView.getStickerView().getMeasuredWidth());
                stickerCompressEntity.setStickerHeight(stickerView.getStickerView().getMeasuredHeight());
                // Points are calculated only after the pivot, scale, rotation and both sizes are
                // set, since they are the inputs.
                stickerCompressEntity.calculationPoints();
                stickerCompressEntity.setStickerId(stickerView.id);
                if (stickerView instanceof TextEditInfo) {
                    stickerCompressEntity.setText(((TextEditInfo) stickerView).getText());
                }
                renderEntity.addStickerCompressEntity(stickerCompressEntity);
            }
            entity.setMediaRenderEntity(renderEntity);
        } else {
            entity.setMediaRenderEntity(null);
        }
    }

    public StickerCompressor getStickerCompressManager() {
        return stickerCompressManager;
    }

    public Map<StickerVm, StickerCompressEntity> getStickerCompressEntitys() {
        return stickerCompressEntities;
    }

    public void setStickerCompressManager(StickerCompressor mc) {
        this.stickerCompressManager = mc;
    }

    public void setOriginalVolume(float volume) {
        musicPanel.setOriginalVolume(volume);
    }

    /**
     * Receives text editor events for text stickers and keeps the sticker list and the compression
     * cache in step with the edited text.
     */
    public class TextEditCallback implements TextEditView.TextEditCallback {

        @Override
        public String getKey() {
            // The key is the hash code of this callback instance as a string, so it stays the same
            // for the life of the layer.
            return String.valueOf(hashCode());
        }

        @Override
        public void onTextConfirmed(final TextEditInfo info, boolean dirty, boolean isFromUser) {
            if (isFromUser) {
                refreshSticker(info, isFromUser);
            }
            if (!TextUtils.isEmpty(info.getText()) && info.getStickerView() != null) {
                if (!isFromUser) {
                    info.getStickerView().setVisibility(View.VISIBLE);
                }
                info.getStickerView().postDelayed(() ->
                        getStickerCompressManager().compressAsync(info, MediaEditLayerView.this), 200);
            }
            tevEdit.setVisibility(View.GONE);
            EventBus.getDefault().post(new IntMessage(2));
        }

        @Override
        public void onTextUpdated(TextEditInfo info, boolean hasChanged, boolean isFromUser) {
            // Shows the sticker's controls again and re-adds it through refreshSticker.
            info.controlVisibile = true;
            refreshSticker(info, isFromUser);
        }

        @Override
        public void onColorChanged(int color) {
        }

        @Override
        public void onEditCancelled() {
        }

        /**
         * Leaving input state hides the sticker opened by editSticker; currentSticker must be set
         * before this runs.
         */
        @Override
        public void onEditStateChanged(boolean isInputState) {
            if (!isInputState) {
                currentSticker.setVisibility(View.GONE);
            }
        }

        /**
         * Changes made outside the user drop the sticker's cached compressed entity and delete its
         * image file, so the next compression starts fresh. The sticker is then removed and added
         * back only if it still has text, so emptied text deletes the sticker.
         */
        public final void refreshSticker(TextEditInfo info, boolean isFromUser) {
            if (!isFromUser) {
                if (getStickerCompressEntities(MediaEditLayerView.this).containsKey(info)) {
                    StickerCompressEntity entity =
                            (StickerCompressEntity) getStickerCompressEntities(MediaEditLayerView.this).remove(info);
                    if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                        List<String> stickerPaths = new ArrayList<>();
                        String stickerPath = entity.getPath();
                        stickerPaths.add(stickerPath);
                        FileUtils2.deleteFiles(stickerPaths);
                    }
                }
            }
            getStickerInstance().removeSticker(info);
            if (!TextUtils.isEmpty(info.getText())) {
                getStickerInstance().addSticker(info);
            }
        }
    }

    /**
     * Handles the trim view buttons through a weak reference to the layer; reports use the
     * enclosing layer's job id and 1-based index.
     */
    public class TrimCallback implements BGMVoiceCutView.TrimActionListener {
        public final WeakReference<MediaEditLayerView> viewRef;

        public TrimCallback(MediaEditLayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onDone(MusicInfo info) {
            // Confirming passes the new trim parameters to onTrimConfirm before the done event is
            // reported.
            confirmTrim(viewRef.get(), info.trimAudioParams);

            biTrack.reportRecordSegment(jobId, info.musicId, info.title, info.duration, "media_edit_music", fileutil.FileUtils2.md5OfFile(info.musicPath), getIndexNumber());
        }

        @Override
        public void onCancel(MusicInfo info) {
            cancelTrim(viewRef.get());

            biTrack.reportExportResult(jobId, info.musicId, info.title, info.duration, "media_edit_music", fileutil.FileUtils2.md5OfFile(info.musicPath), getIndexNumber());
        }

        @Override
        public void onRetry(MusicInfo info) {
            // Retry plays the music again in the panel's preview.
            getMusicPanelOf(viewRef.get()).previewMusic(info);
        }
    }

    /**
     * Static, and reaches the layer only through a weak reference; most callbacks return early
     * once the layer is gone.
     */
    public static class MusicPanelCallback implements MusicPanelView.MusicPanelCallback {
        public final WeakReference<MediaEditLayerView> viewRef;

        public MusicPanelCallback(MediaEditLayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onMusicSelected(MusicInfo musicInfo) {
            MediaEditLayerView view = viewRef.get() != null ? viewRef.get() : null;
            if (view == null) {
                return;
            }
            // A null selection clears the entity's music and pauses the editor's audio. A
            // selection in state 4 becomes the entity's music and restarts playback, and any other
            // state changes nothing.
            if (musicInfo == null) {
                view.getEntity().setMusicInfo(null);
                getPickEditView(view).getAudioPlayer().pause();
            } else if (musicInfo.state == 4) {
                view.getEntity().setMusicInfo(musicInfo);
                getPickEditView(view).resetPlayback(true);
            }
        }

        @Override
        public void onMusicPlay(MusicInfo musicInfo) {
            MediaEditLayerView view = viewRef.get() != null ? viewRef.get() : null;
            if (view == null) {
                return;
            }
            // A panel playback clears the entity's music and pauses the editor's audio player.
            getBottomBarEntity(view).setMusicInfo(null);
            getPickEditView(view).getAudioPlayer().pause();
        }

        @Override
        public void onMusicVolumeChange(float volume) {
            MediaEditLayerView view = viewRef.get() != null ? viewRef.get() : null;
            if (view == null) {
                return;
            }
            // With no music chosen the new volume is dropped; otherwise it is stored and flagged
            // on the music info even when no player exists yet to apply it.
            if (getBottomBarEntity(view).getMusicInfo() == null) {
                return;
            }
            getBottomBarEntity(view).getMusicInfo().volume = volume;
            getBottomBarEntity(view).getMusicInfo().volumeChanged = true;
            if (getPickEditView(view) == null || getPickEditView(view).getAudioPlayer() == null) {
                return;
            }
            getPickEditView(view).getAudioPlayer().setVolume(volume);
        }

        @Override
        public int getTrimMinDuration() {
            if (viewRef.get() != null) {
                return viewRef.get().getTrimMinDuration();
            } else {
                return 0;
            }
        }

        @Override
        public void onOriginalVolumeChange(float volume) {
            MediaEditLayerView view = viewRef.get() != null ? viewRef.get() : null;
            if (view == null) {
                return;
            }
            // The original-track volume is stored and flagged on the entity, then applied to the
            // editor source when one exists.
            view.getEntity().setVolume(volume);
            view.getEntity().setVolumeChanged(true);
            if (getPhotoEditor(view) != null && getPhotoEditor(view).getSource() != null) {
                getPhotoEditor(view).getSource().setVolume(volume);
            }
        }

        @Override
        public void onMusicClear(MusicInfo info) {
            // Clearing hands the music to selectMusic, which closes the panel and opens the trim
            // view for it.
            selectMusic(viewRef.get(), info);
        }

        @Override
        public void onConfirm() {
            openMusicChooser(viewRef.get());
        }
    }

    public boolean isTrimViewVisible() {
        return musicCutView.getVisibility() == View.VISIBLE;
    }

    public boolean isMusicPanelVisible() {
        return musicPanel.getVisibility() == View.VISIBLE;
    }

    private void releaseTrim() {
        musicCutView.release();
    }

    /**
     * The static accessors below let listener and callback objects reach the layer's fields and
     * private helpers through a layer reference.
     */
    public static BGMVoiceCutView getMusicCutView(MediaEditLayerView view) {
        return view.musicCutView;
    }

    public static MediaPickEditView getPickEditView(MediaEditLayerView view) {
        return view.pickEditView;
    }

    public static void postPanelState(MediaEditLayerView view, boolean isGone) {
        view.postPanelEvent(isGone);
    }

    public static MediaEditBottomBarEntity getBottomBarEntity(MediaEditLayerView view) {
        return view.entity;
    }

    public static boolean isShouldShowPanel(MediaEditLayerView view) {
        return view.shouldShowPanel;
    }

    /**
     * Returns the value it stored so it can be used inline.
     */
    public static boolean setShouldShowPanel(MediaEditLayerView view, boolean isShouldShow) {
        view.shouldShowPanel = isShouldShow;
        return isShouldShow;
    }

    public static SSZDisableMultiFingerView getCoverView(MediaEditLayerView view) {
        return view.coverView;
    }

    public static void selectMusic(MediaEditLayerView view, MusicInfo info) {
        view.startMusicTrim(info);
    }

    public static void openMusicChooser(MediaEditLayerView view) {
        view.launchMusicChooser();
    }

    public static void confirmTrim(MediaEditLayerView view, TrimAudioParams params) {
        view.onTrimConfirm(params);
    }

    public static void cancelTrim(MediaEditLayerView view) {
        view.onTrimCancel();
    }

    public static Map getStickerCompressEntities(MediaEditLayerView view) {
        return view.stickerCompressEntities;
    }

    public static StickerVm getSelectedSticker(MediaEditLayerView view) {
        return view.currentSticker;
    }

    public static PhotoEditorView getPhotoEditor(MediaEditLayerView view) {
        return view.photoEditorView;
    }

    public static String getJobIdOf(MediaEditLayerView view) {
        return view.jobId;
    }

    public static int getIndexNumberOf(MediaEditLayerView view) {
        return view.getIndexNumber();
    }

    public static EditorReporter getBiTrackOf(MediaEditLayerView view) {
        return view.biTrack;
    }

    /**
     * Returns the height it stored, as setShouldShowPanel does.
     */
    public static int setPanelHeight(MediaEditLayerView view, int y) {
        view.panelHeight = y;
        return y;
    }

    public static MusicPanelView getMusicPanelOf(MediaEditLayerView view) {
        return view.musicPanel;
    }

    /**
     * Both animators are created on first use and reused; showAnimator gets new listeners on each
     * showTrimView call.
     */
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    /**
     * Slides the trim view up from 148 dp below its place over 300 ms. Old listeners are removed
     * first so only this call's music is used. When the slide starts the music file duration is
     * read and the editor audio is paused at its current position. The trim view then opens at
     * that position minus the trim start; a position of 15000 ms with a trim start of 5000 ms
     * gives an offset of 10000 ms. The music is reported when the slide ends.
     */
    public final void showTrimView(MusicInfo info) {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(musicCutView, "translationY", DimenUtils.dpToPx(context, 148f), 0);
            showAnimator.setDuration(300);
        }
        final MusicInfo musicInfo = info;

        showAnimator.removeAllListeners();
        showAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        long videoDuration = MusicUtils.getDuration(musicInfo.musicPath);
                        getPhotoEditor(MediaEditLayerView.this).getSource().getCurrentPosition();
                        int startTime = getPickEditView(MediaEditLayerView.this).getAudioPlayer().getCurrentPosition();

                        getPickEditView(MediaEditLayerView.this).getAudioPlayer().pause();

                        musicCutView.showMusicWithOffset(musicInfo, videoDuration, startTime - musicInfo.getTrimStartTime(), false,
                                getPhotoEditor(MediaEditLayerView.this).getSource().getmDuration(),
                                getTrimMinDuration());
                        musicCutView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        biTrack.reportSegmentSplit(jobId, getIndexNumberOf(MediaEditLayerView.this), musicInfo.musicId, musicInfo.title, musicInfo.duration, "media_edit_music", fileutil.FileUtils2.md5OfFile(musicInfo.musicPath));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

        // A call made while the slide is running swaps the listeners but does not restart the
        // animation.
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    /**
     * The panel is hidden with true so the cover stays up while the trim view opens.
     */
    public final void startMusicTrim(final MusicInfo musicInfo) {
        hideMusicPanel(true);

        showTrimView(musicInfo);
    }

    /**
     * Restarts playback if the user moved the range, closes the trim view and brings the panel
     * back with the music's saved trim parameters. The entity must have music info here, or the
     * parameter lookup throws.
     */
    public final void onTrimCancel() {
        if (musicCutView.hasUserTrimmed()) {
            pickEditView.resetPlayback(true);
        }
        hideTrimView(true);
        prepareMusicPanel(entity.getMusicInfo().trimAudioParams, true);
        MusicEditTracker.reportMusicEdit(biTrack, jobId, entity, "trim_cancel", entity.getPosition() + 1);
    }

    /**
     * Closes the trim view without resetting playback, brings the panel back with the new
     * parameters, stores them on the music and moves the audio start to the new trim start. If the
     * music file no longer exists a toast is shown and the panel is updated with the music.
     */
    public final void onTrimConfirm(final TrimAudioParams params) {
        hideTrimView(false);
        prepareMusicPanel(params, true);
        if (entity.getMusicInfo() != null) {
            entity.getMusicInfo().trimAudioParams = params;
            pickEditView.getAudioPlayer().setStartPosition(entity.getMusicInfo().getTrimStartTime());
            File musicFile = new File(entity.getMusicInfo().musicPath);
            if (!musicFile.exists()) {
                ToastHelper.showIconResToast(context, StringResourceIds.media_sdk_music_doc_invalid);
                musicPanel.updateMusic(entity.getMusicInfo());
            }
        }
        MusicEditTracker.reportMusicEdit(biTrack, jobId, entity, "trim_confirm", entity.getPosition() + 1);
    }

    /**
     * If the panel height is not known yet, the panel is laid out invisibly and shown on the next
     * post once its height is measured. Otherwise it is shown right away.
     */
    public void prepareMusicPanel(final TrimAudioParams params, final boolean fromParent) {
        // the panel height is not known until it has been laid out once
        if (panelHeight <= 0) {
            musicPanel.setVisibility(INVISIBLE);
            musicPanel.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            panelHeight = getMusicPanelOf(MediaEditLayerView.this).getHeight();

                            showMusicPanel(params, fromParent);
                        }
                    });
        } else {
            showMusicPanel(params, fromParent);
        }
    }

    /**
     * Does nothing for an unknown job id. Otherwise it closes the panel as a user exit and starts
     * the music chooser with the job config, the current music and the 1-based entity position.
     * The view's context must be an Activity.
     */
    public final void launchMusicChooser() {
        SSZMediaJob mediaJob = SSZMediaManager.getInstance().getJob(jobId);
        if (mediaJob == null) return;

        hideMusicPanel(false);
        SSZMusicChooseActivity.start(
                (Activity) getContext(),
                mediaJob.getGlobalConfig(),
                entity.getMusicInfo(),
                2,
                entity.getPosition() + 1);
    }

    /**
     * Set by initView to the inflated layout root, which is this view.
     */
    public View rootView;

}
