/*
 * Hosts the edit view for one picked media item, which onCreateView configures from the fragment
 * arguments. The edit layer and sticker compressor must be set through their setters before the
 * view is created, because onCreateView passes them to the edit view along with a muted audio
 * player obtained under TAG. onResume tells a first or refresh resume apart from a plain return
 * and registers with EventBus, and onPause unregisters again. Callers can apply magic effects,
 * trims and music, and each of these re-applies the music track afterwards. saveEditLayer detaches
 * the edit layer from its parent and returns it in an EditSnapshot.
 */
package media.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.media.event.MusicDownloadEvent;
import app.music.MusicPlayer;
import app.media.util.MusicUtils;
import app.media.util.PlayerManager;
import app.resource.IdRes;
import app.resource.LayoutRes;

import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.edit.MediaPickEditView;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPickEditFragment extends Fragment {

    public static String TAG = "MediaPickEditFragment";
    public MediaEditBottomBarEntity bottomBarEntity;
    public MediaPickEditView editView;
    /**
     * Set by markNeedsRefresh and cleared by the next onResume, which then runs the full resume
     * path with a refresh.
     */
    public boolean needsRefresh;
    /**
     * False until the first onResume that has an edit view, so that resume runs the full path at
     * least once.
     */
    public boolean hasResumed;
    public int uiWidth;
    public int uiHeight;
    public MusicPlayer audioPlayer;
    public StickerCompressor stickerCompressManager;
    public MediaEditLayerView editLayer;
    /**
     * Guards releaseView so that only one release call reaches the edit view.
     */
    public boolean isViewReleased = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, or without a bottom bar entity, no edit view is built and editView
        // stays null, so every later method guarded by editView does nothing.
        if (getArguments() != null) {
            bottomBarEntity = getArguments().getParcelable("EditBottomBarEntity");
            uiWidth = getArguments().getInt("key_uiWidth");
            uiHeight = getArguments().getInt("key_uiHeight");
            if (bottomBarEntity == null) {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            View view = inflater.inflate(LayoutRes.media_sdk_fragment_editpage, container, false);
            editView = view.findViewById(IdRes.view_edit);
            editView.setUiWidth(uiWidth);
            editView.setUiHeight(uiHeight);
            editView.setJobId(bottomBarEntity.getJobId());
            editView.setMedia(bottomBarEntity.getPath(), bottomBarEntity.getCoverPath(), bottomBarEntity.getPictureType(), false);
            editView.setMute(bottomBarEntity.isMute());
            editView.setDuration(bottomBarEntity.getDuration());
            editView.setTrimmerEntity(bottomBarEntity.getTrimmerEntity());
            editView.setEntity(bottomBarEntity);
            // Reads a field that must already be set through setStickerCompressManager, because it
            // is passed along as it is at this moment.
            editView.setStickerCompressManager(stickerCompressManager);

            // The player starts muted; applyMusicTrack later loads the music source into it.
            audioPlayer = PlayerManager.getInstance().getPlayer(TAG);
            audioPlayer.setMuted(true);

            // Reads the editLayer field set through setEditLayer, which is null if no layer was
            // supplied.
            editView.setupEditLayer(editLayer);
            editView.setAudioPlayer(audioPlayer);

            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // releaseView does nothing if onPause already released the view because the activity was
        // finishing.
        releaseView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDownloadMusicResultEvent(MusicDownloadEvent event) {
        // Applies the music to the supplied editLayer field rather than to the edit view's own
        // layer, and reads the duration from the downloaded file's path.
        if (editLayer != null) {
            editLayer.applyMusic(event.musicInfo, MusicUtils.getDuration(event.musicInfo.musicPath));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteChangeMessage(MuteChangeMessage message) {
        if (editView != null) {
            editView.setMute(message.muted);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because of this unregister call and the register call in onResume, events are delivered
        // only while the fragment is resumed.
        EventBus.getDefault().unregister(this);

        if (editView != null) {
            editView.pause();
            editView.cancelTimers();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }

        // When the activity is finishing, the view is released here rather than later, and the
        // isViewReleased flag stops onDestroyView from releasing it again.
        if (getActivity().isFinishing()) {
            releaseView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editView != null) {
            // On a plain return, playback re-seeks and restarts its progress timer, and the music
            // resumes only if a music path is set. On the first resume, or after markNeedsRefresh,
            // the else branch calls resume(needsRefresh), clears the flag and reloads the music
            // track.
            if (hasResumed && !needsRefresh) {
                editView.prepareSeek();
                editView.cancelTimers();
                editView.startProgressTimer();
                if (bottomBarEntity != null && bottomBarEntity.getMusicInfo() != null
                        && !TextUtils.isEmpty(bottomBarEntity.getMusicInfo().musicPath))
                    audioPlayer.resume();
            } else {
                hasResumed = true;
                editView.resume(needsRefresh);
                needsRefresh = false;
                applyMusicTrack();
            }
        }
        // Registration happens on every resume, even when no edit view exists.
        EventBus.getDefault().register(this);
    }

    public final void releaseView() {
        // The flag is set unconditionally, so after the first call every later call is a no-op,
        // even if editView was still null at that time.
        if (!isViewReleased && editView != null) {
            editView.release();
        }
        isViewReleased = true;
    }

    /**
     * Returns the edit view's current layer, which can differ from the editLayer field supplied
     * through setEditLayer.
     */
    public MediaEditLayerView getEditLayer() {
        if (editView != null) {
            return editView.getEditLayer();
        }
        return null;
    }

    /**
     * Returns null when there is no edit view, no layer, or a layer with no children. Otherwise
     * the layer is removed from its parent and no longer shows in this fragment. bottomBarEntity
     * is non-null here because onCreateView assigns editView only after checking it.
     */
    public EditSnapshot saveEditLayer() {
        EditSnapshot editSnapshot = null;
        if (editView != null) {
            final MediaEditLayerView editLayer = editView.getEditLayer();
            if (editLayer != null && editLayer.getChildCount() > 0) {
                editSnapshot = new EditSnapshot();
                editSnapshot.setPath(bottomBarEntity.getPath());
                // Android refuses to add a view that still has a parent, so the layer is detached
                // before it is handed out.
                ViewGroup vp = (ViewGroup) editLayer.getParent();
                vp.removeView(editLayer);

                editSnapshot.setEditLayer(editLayer);
            }
        }
        return editSnapshot;
    }


    public void setEditLayer(MediaEditLayerView editLayer) {
        this.editLayer = editLayer;
    }

    public void setStickerCompressManager(StickerCompressor stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    /**
     * Stores the effect on the entity, restarts playback, and then reloads the music so that audio
     * is set up again alongside the restarted video.
     */
    public void applyMagicEffect(SSZMediaMagicEffectEntity magicEffectEntity) {

        if (editView != null) {
            editView.getEntity().setMagicEffectEntity(magicEffectEntity);
            editView.restartPlayback();
            applyMusicTrack();
        }
    }

    public void onMusicChanged(MusicInfo musicInfo) {
    }

    /**
     * A null message, or a message without a trimmer entity, is ignored; otherwise the trimmer is
     * applied and the video and music are prepared again.
     */
    public void applyTrimmer(TrimChangeMessage trimChangeMessage) {
        if (trimChangeMessage == null
                || trimChangeMessage.trimmerEntity == null) {
            return;
        }

        if (editView != null) {
            editView.setTrimmerEntity(trimChangeMessage.trimmerEntity);
            editView.prepareVideo();
            applyMusicTrack();
        }
    }

    /**
     * Loads music only for picture types that start with "video" and only when the music path is
     * non-empty, so photos never get a music source. Every call in this class happens while
     * editView exists, which means audioPlayer has been assigned. A trim start of 3000 seeks to
     * 3000 and sets 3000 as the start position, while a negative start leaves the default position
     * unchanged.
     */
    public void applyMusicTrack() {
        if (bottomBarEntity != null && bottomBarEntity.getMusicInfo() != null
                && !TextUtils.isEmpty(bottomBarEntity.getMusicInfo().musicPath)
                && bottomBarEntity.getPictureType().startsWith("video")) {
            audioPlayer.setDataSource(bottomBarEntity.getMusicInfo().musicPath);
            audioPlayer.setVolume(bottomBarEntity.getMusicInfo().volume);
            if (bottomBarEntity.getMusicInfo().getTrimStartTime() >= 0) {
                audioPlayer.seekTo((int) bottomBarEntity.getMusicInfo().getTrimStartTime());
                audioPlayer.setStartPosition(bottomBarEntity.getMusicInfo().getTrimStartTime());
            }
        }
    }

    /**
     * Makes the next onResume run the full path with resume(true).
     */
    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    /**
     * Requires the edit view to exist, because unlike the other methods this one does not check
     * for null.
     */
    public void reloadView() {
        editView.resume(true);
    }
}
