/*
 * Hosts the photo/video editing surface: it loads an image or video, drives playback within an
 * optional trim window, and wires in the drawing editor and an overlay layer for stickers and
 * trimming. setMedia chooses between image and video and records the type that pause and
 * prepareSeek later read. setupEditLayer builds the drawing queue, attaches the overlay and
 * registers video callbacks; it reads entity, uiWidth, uiHeight and stickerCompressManager, so
 * their setters should run first. During playback, a 20 ms timer task watches the position and
 * seeks the video, and the music if there is any, back to the trim start when the trim end is
 * reached.
 */
package com.dalveren.sz.sysalia.ui.view.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.sysalia.photoedit.editor.ViewType;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressor;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import app.editor.EditorSession;
import media.MediaUtils;
import app.media.util.MediaLog;
import app.resource.IdRes;
import app.resource.LayoutRes;
import util.text.ColorUtils;

import async.AsyncExecutor;

import editor.BoxManager;
import editor.DrawingHistory;
import editor.EditorListener;
import editor.FrameQueue;

import app.music.MusicPlayer;

import media.edit.MediaEditLayerView;

public class MediaPickEditView extends FrameLayout {
    private static final String TAG = "MediaPickEditView";
    public PhotoEditorView photoEditorView;

    public EditorSession sessionHelper;
    
    /**
     * Cleared by cancelTimers and release; startProgressTimer builds a new Timer when it finds
     * this null.
     */
    public ArrayList<Object> items = new ArrayList();

    public String videoPath;
    public String imagePath;
    public String pictureType;

    public long duration;
    public boolean mute;
    public FrameQueue editor;
    public boolean drawingChanged = false;
    public String jobId = "";
    public int uiWidth;
    public int uiHeight;

    public SSZTrimmerEntity trimmerEntity;

    public StickerCompressor stickerCompressManager;

    public MediaEditBottomBarEntity entity;

    public MusicPlayer audioPlayer;

    public MediaEditLayerView editLayer;

    public RelativeLayout editContainer;
    public View rootView;

    public MediaPickEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public Timer timer = new Timer();
    public TimerTask progressTask;

    /**
     * Collects the distinct hex colours of the drawn strokes, in stroke order. For example,
     * strokes in red, blue and red give two entries. Empty results from the colour conversion are
     * skipped, and the list is empty when there are no strokes.
     */
    private ArrayList<String> getDrawingBrushColorList() {
        ArrayList<String> colors = new ArrayList<>();
        Stack<DrawingHistory.Stroke> strokes = editor.getStrokeStack();
        if (strokes != null && strokes.size() > 0) {
            for (DrawingHistory.Stroke stroke : strokes) {
                String c = ColorUtils.toHexColor(stroke.getPaint().getColor());
                if (!TextUtils.isEmpty(c) && !colors.contains(c)) {
                    colors.add(c);
                }
            }
        }
        return colors;
    }

    public void setMedia(String media, String cover, String mimeType, boolean autoPlay) {
        // Any MIME type starting with "image" takes the image path; every other type, for example
        // "video/mp4", is treated as video.
        if (mimeType.startsWith("image")) {
            this.pictureType = "image";
            this.imagePath = media;
            setImagePath(media);
        } else {
            this.pictureType = "video";
            this.videoPath = media;
            playVideo(media, autoPlay);
        }
        // The cover string is applied only when it is non-empty, so a null or empty cover leaves
        // the background unchanged.
        if (!TextUtils.isEmpty(cover)) {
            photoEditorView.setBgColor(cover);
        }
    }

    public void playVideo(String videoPath, boolean autoPlay) {
        if (!TextUtils.isEmpty(videoPath)) {
            photoEditorView.getSource().setVideoPath(videoPath, autoPlay,0,0,0,0);
        }
    }

    /**
     * Does nothing until setEntity has supplied the bottom-bar entity that holds the chosen
     * volume.
     */
    public void applyVolume() {
        if (entity != null) {
            photoEditorView.getSource().setVolume(entity.getVolume());
        }
    }

    /**
     * lastPosition is the last position seen while playing. seeking is set after a loop-back seek
     * so that later ticks do not seek again; it is cleared on the next tick where the source
     * reports that it is playing.
     */
    public int lastPosition = 0;
    public boolean seeking = false;

    /**
     * The task is built only once and kept in progressTask, so repeated calls reuse it. It is
     * scheduled only when a trim window is set. Scheduling a task that is already scheduled, or
     * using a cancelled timer, throws; the catch below logs that instead of letting it escape.
     */
    public void startProgressTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    int currentPosi = photoEditorView.getSource().getCurrentPosition();
                    long endTime = 0;
                    if (trimmerEntity != null) {
                        endTime = trimmerEntity.getEndTime();
                    }
                    if (duration > 0 && endTime > duration) {
                        endTime = duration;
                    }

                    if (photoEditorView.getSource().isPlaying()) {
                        lastPosition = currentPosi;
                        seeking = false;
                    }
                    // Jump back to the trim start once the end is reached or playback has completed
                    if ((currentPosi > 0 && endTime > 0 && currentPosi >= endTime) || photoEditorView.getSource().getCurrentState() == 5) {
                        if (!seeking) {
                            MediaLog.logWarn(TAG, "===seek===,currentPosi"+currentPosi);
                            // The timer thread runs this task, so UI work on the overlay below is
                            // posted to the view's thread.
                            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
                            // The music is moved back to its own trim start only when a music path
                            // is set, so the audio loop stays in step with the video loop.
                            if (audioPlayer != null && entity != null && entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath)) {
                                audioPlayer.seekTo((int) entity.getMusicInfo().getTrimStartTime());
                            }
                            if (editLayer != null) {
                                editLayer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        editLayer.pauseGifStickers(entity, true);
                                    }
                                });
                                editLayer.releaseTrimViewIfShown();
                            }
                            seeking = true;
                        }
                    }
                }
            };
        }
        if (trimmerEntity != null) {
            try {
                // A 20 ms period gives 50 position checks per second. The task starts at once.
                timer.schedule(progressTask, 0, 20);
            } catch (Exception e) {
                Log.e(TAG, "checkAndScheduleTimerTask error");
            }
        }
        // Runs even without a trim window, so the video length is fetched the first time playback
        // starts.
        loadDuration();
    }
    
    /**
     * Fetches the video length in the background only while duration is unknown (0 or less) and
     * the media is a video. The result is written both here and to the entity, which must be set
     * before this runs.
     */
    public void loadDuration() {
        if (duration <= 0 && "video".equals(pictureType)) {
            AsyncExecutor.runInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    duration = MediaUtils.getVideoDuration(videoPath);
                    entity.setDuration(duration);
                    return null;
                }
            });
        }
    }

    /**
     * With a null argument, a new overlay is created and given the fixed edit-layer id; either
     * way, the overlay fills the container.
     */
    public void addEditLayer(MediaEditLayerView editLayer) {
        if (editLayer != null) {
            this.editLayer = editLayer;
            editContainer.addView(editLayer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            this.editLayer = new MediaEditLayerView(getContext());
            this.editLayer.setId(IdRes.media_sdk_edit_layer);
            editContainer.addView(this.editLayer , new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Does nothing if the editor view is missing. addEditLayer runs first, so this.editLayer is
     * non-null for the listener and the setters below.
     */
    public void setupEditLayer(MediaEditLayerView editLayer) {
        if (photoEditorView != null) {
            addEditLayer(editLayer);
            editor = new FrameQueue.Builder(getContext(), photoEditorView).enableStrokes(true).build();
            editor.setEditorListener(new EditorListener() {
                @Override
                public void onItemSelected(ViewType type) {

                }

                @Override
                public void onItemRemoved(ViewType type) {

                }

                @Override
                public void onDrawingChanged(int count) {
                    // Only marks that the drawing changed; the stroke count passed in is ignored.
                    drawingChanged = true;
                }

                @Override
                public void onEditorReset() {

                }

                @Override
                public void onItemChanged(ViewType type, int count) {

                }
            });
            // Uses uiWidth and uiHeight as set at this moment, so setUiWidth and setUiHeight must
            // be called earlier to take effect.
            applyLayoutParams();

            setVideoEventListener(new BoxManager() {
                @Override
                public void onVideoReady() {
                    if (MediaPickEditView.this.editLayer != null) {
                        // Called with false here, the opposite of the true used when playback
                        // loops back, as the video becomes ready. The trim view is released when
                        // no trim parameters exist.
                        MediaPickEditView.this.editLayer.pauseGifStickers(entity, false);
                        if (entity.getTrimmerEntity() == null || entity.getTrimmerEntity().getTrimVideoParams() == null) {
                            MediaPickEditView.this.editLayer.releaseTrimViewIfShown();
                        }
                    }
                    // The music is realigned to its trim start only while the overlay is in
                    // trimming mode and a music path exists.
                    if (audioPlayer != null && entity != null && entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath) && MediaPickEditView.this.editLayer.isTrimming()) {
                        audioPlayer.seekTo((int) entity.getMusicInfo().getTrimStartTime());
                    }
                }

                @Override
                public void onLayoutChanged(int width, int height) {
                    if (MediaPickEditView.this.editLayer != null) {
                        // Passes the new surface size together with the configured UI size, so the
                        // sticker container can be laid out against both.
                        MediaPickEditView.this.editLayer.layoutStickerContainer(width, height, uiWidth, uiHeight);
                    }
                }
            });

            this.editLayer.setJobId(entity.getJobId());
            this.editLayer.setEntity(entity);
            this.editLayer.setStickerCompressManager(stickerCompressManager);
            this.editLayer.setPhotoEditorView(photoEditorView);
            this.editLayer.setPickEditView(this);
            // Without braces, this condition governs only the next line: the original volume is
            // passed only when no music is chosen and the volume is above 0.
            if (entity.getMusicInfo() == null && entity.getVolume() > 0)
            this.editLayer.setOriginalVolume(entity.getVolume());
        }
    }

    public void initViews(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_edit_view, this, true);
        editContainer = rootView.findViewById(IdRes.rl_edit_container);
        photoEditorView = rootView.findViewById(IdRes.photo_edit_view);
        sessionHelper = new EditorSession(context);
        photoEditorView.init();
    }

    /**
     * Does the same as cancelTimers and also releases the editor view. Both fields are nulled, so
     * a later startProgressTimer builds a fresh timer and task, since cancelled ones cannot be
     * scheduled again.
     */
    public void release() {
        if (photoEditorView != null) {
            photoEditorView.release();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Reads pictureType directly, so setMedia must have run first.
     */
    public void pause() {
        if (pictureType.equals("video")) {
            photoEditorView.getSource().pause();
        }
    }

    public void setImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            photoEditorView.getSource().setImagePath(imagePath);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute) {
            photoEditorView.getSource().mute();
        } else {
            photoEditorView.getSource().unmute();
        }
    }

    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(progressTask != null){
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * prepareSeek runs before the seek. The video goes back to the trim start, or to 0 without a
     * trim window. The music is reloaded, moved to its trim start and resumed only when
     * restartMusic is true and a music path exists.
     */
    public void resetPlayback(boolean restartMusic) {
        prepareSeek();
        if (trimmerEntity != null) {
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
        } else {
            photoEditorView.getSource().seekTo(0);
        }
        if (audioPlayer != null && entity != null && entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath)) {
            if (restartMusic) {
                audioPlayer.setDataSource(entity.getMusicInfo().musicPath);
                audioPlayer.seekTo((int) entity.getMusicInfo().getTrimStartTime());
                audioPlayer.resume();
            }
        }
    }

    /**
     * Has an effect only when a trim window is set. Autoplay is turned off and the video sits at
     * the trim start, with the current magic effect applied (null when the entity has none).
     */
    public void prepareVideo() {
        if (trimmerEntity != null) {
            photoEditorView.getSource().setAutoPlay(false);
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
            if (entity != null) {
                String magicPath = null;
                if (entity.getMagicEffectEntity() != null) {
                    magicPath = entity.getMagicEffectEntity().getMagicPath();
                }
                photoEditorView.getSource().getVideoView().setMagicEffect(magicPath, true);
            }
        }
    }

    /**
     * The mute flag takes priority: when it is set, the stored volume is not applied.
     */
    public void resume(boolean restartVideo){
        photoEditorView.getSource().resume();
        if (mute) {
            photoEditorView.getSource().mute();
        } else {
            applyVolume();
        }
        play(restartVideo);
    }

    /**
     * With a trim window, autoplay is off and the video always seeks to the trim start. Without
     * one, autoplay is on and the video seeks to 0 only when restartVideo is true. Each call then
     * starts the progress timer.
     */
    public void play(boolean restartVideo) {
        if (trimmerEntity != null) {
            photoEditorView.getSource().setAutoPlay(false);
            MediaLog.logWarn(TAG, "===StartTime===:"+trimmerEntity.getStartTime());
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
        } else {
            photoEditorView.getSource().setAutoPlay(true);
            if (restartVideo) photoEditorView.getSource().seekTo(0);
        }
        if (entity != null) {
            String magicPath = null;
            if (entity.getMagicEffectEntity() != null) {
                magicPath = entity.getMagicEffectEntity().getMagicPath();
            }
            photoEditorView.getSource().getVideoView().setMagicEffect(magicPath, true);
        }
        startProgressTimer();

    }

    public SSZTrimmerEntity getTrimmerEntity() {
        return trimmerEntity;
    }

    public void restartPlayback() {
        resume(true);
    }

    /**
     * A positive uiHeight selects a fixed size, for example 720 by 1280. Otherwise the editor view
     * fills its parent. uiWidth is used as it stands, even when it is 0.
     */
    public void applyLayoutParams() {
        if (uiHeight > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(uiWidth, uiHeight);
            photoEditorView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            photoEditorView.setLayoutParams(params);
        }
    }

    /**
     * Only videos are prepared. The pending seek is set only when the trim start is above 0,
     * because a start at 0 needs no seek.
     */
    public void prepareSeek() {
        if (pictureType.equals("video")) {
            if (trimmerEntity != null && trimmerEntity.getStartTime() > 0 ) {
                photoEditorView.getSource().setSeekWhenPrepared((int) trimmerEntity.getStartTime());
            }
            photoEditorView.getSource().prepare();
        }
    }

    /**
     * These brush accessors delegate to the drawing queue built in setupEditLayer, so they require
     * that call first.
     */
    public int getDrawingPathSize() {
        return editor.getStrokeCount();
    }

    public void setBrushSize(int size) {
        editor.setSize(size, true);
    }

    public void setBrushColor(int color) {
        editor.setColor(color, true);
    }

    public boolean getBrushMode() {
        return editor.isBrushMode();
    }

    public MusicPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * The path getters return an empty string instead of null before the media has been set.
     */
    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public MediaEditLayerView getEditLayer() {
        return editLayer;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    public String getPictureType() {
        return pictureType == null ? "" : pictureType;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }
    
    public void setAudioPlayer(MusicPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntity(MediaEditBottomBarEntity entity) {
        this.entity = entity;
    }

    public void setJobId(String id) {
        jobId = id;
    }

    public void setStickerCompressManager(StickerCompressor stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

    public void setVideoEventListener(BoxManager listener) {
        this.photoEditorView.setVideoEventListener(listener);
    }
}
