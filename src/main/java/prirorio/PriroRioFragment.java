/*
 * Shows one template's thumbnail and video, taking the model from its arguments when the view is
 * created. The player view gets a pooled audio player on every resume, is paused on pause and is
 * released when the view is destroyed. shouldResume links the view's pause callback to onResume,
 * which restarts playback only while the flag is true. Network checks decide between retrying
 * playback, a no-wifi toast and a network-error toast.
 */
package prirorio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalveren.sz.sysalia.data.TemplateResponse;
import com.dalveren.sz.sysalia.ui.fragment.SSZTemplatesFragment;
import com.dalveren.sz.sysalia.util.NetworkUtils;
import com.dalveren.sz.sysalia.widget.template.SSZExoPlayerWrapperView;

import audio.AudioPlayerHelper;
import app.capture.CallbackTarget;
import app.media.util.PlayerPool;
import app.media.util2.ToastHelper;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

public class PriroRioFragment extends Fragment {
    /**
     * Null until onCreateView reads the arguments; with no model, the view is inflated but gets no
     * video, thumbnail or callback.
     */
    public TemplateResponse.TemplatesModel templateModel;
    public SSZExoPlayerWrapperView playerView;
    /**
     * Starts true; the pause callback sets it to the reported paused state, and resumePlayback and
     * stopPlayback set it back to true.
     */
    public boolean shouldResume = true;

    public static PriroRioFragment newInstance(TemplateResponse.TemplatesModel model) {

        PriroRioFragment fragment = new PriroRioFragment();
        Bundle args = new Bundle();
        // onCreateView reads the model back with this same key.
        args.putParcelable("SSZPriroRioFragment", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            templateModel = getArguments().getParcelable("SSZPriroRioFragment");
        }
        View view = inflater.inflate(LayoutRes.media_sdk_fragment_template_play, container, false);
        playerView = view.findViewById(IdRes.video_view);
        if (templateModel != null) {
            playerView.loadThumbnail(templateModel.getImageUrl());
            playerView.setVideoPath(templateModel.getVideoUrl());
            playerView.setStartPlayWithCache(true);
            playerView.setVideoPlayCallback(new SSZExoPlayerWrapperView.VideoPlayCallback() {
                @Override
                public boolean isClickBlocked() {
                    // There are three cases: offline shows the network-error toast, marks a player
                    // error and blocks the click; online on wifi returns false with no toast;
                    // online without wifi shows the no-wifi toast and returns false.
                    boolean hasNet = NetworkUtils.isNetworkConnected();
                    if (!hasNet || NetworkUtils.isWifiConnected()) {
                        onNetworkRetry();
                    } else {
                        ToastHelper.showNoWifiToast(getActivity());
                    }
                    if (!hasNet) {
                        getPlayerView().onPlayerError();
                    }
                    // Playback is held back while there is no network
                    return !hasNet;
                }

                @Override
                public void onPlayError() {
                    onNetworkRetry();
                }

                @Override
                public void onPauseStateChanged(boolean paused) {
                    boolean isPlaying = !paused;
                    // The flag takes the paused value itself, so paused stores true and playing
                    // stores false; the parent templates fragment is then told to report what is
                    // shown.
                    setShouldResume(!isPlaying);
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof SSZTemplatesFragment) {
                        ((SSZTemplatesFragment) parentFragment).reportCurrentShown();
                    }
                }

                @Override
                public void onPlayProgress(CallbackTarget status, int code, Bundle param) {
                }

                @Override
                public void onPlayEnd(CallbackTarget status, int code, Bundle param) {
                }
            });
        }
        return view;
    }

    private SSZExoPlayerWrapperView getPlayerView() {
        return playerView;
    }

    public final void showNetworkErrorIfOffline() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastHelper.showPlainResToast(getActivity(),
                    StringResourceIds.media_sdk_toast_network_error);
        }
    }

    private boolean setShouldResume(boolean shouldResume) {
        this.shouldResume = shouldResume;
        return shouldResume;
    }

    /**
     * Only forwards the flag to the view's next-click suppression; it does not pause playback.
     */
    public void setSuppressNextClick(boolean suppress) {
        if (playerView != null) {
            playerView.setSuppressNextClick(suppress);
        }
    }

    @Override
    public void onDestroyView() {
        if (playerView != null) {
            // playerView keeps its reference after release, so the null checks elsewhere cannot
            // detect a released view.
            playerView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pooled player is fetched by the templates fragment's tag and attached on every
        // resume, before playback is restarted.
        applyPlayerConfig();
        if (shouldResume) {
            resumePlayback();
        }
    }

    public final void applyPlayerConfig() {
        if (playerView != null) {
            AudioPlayerHelper player = PlayerPool.getInstance().getPlayer(SSZTemplatesFragment.TAG);
            playerView.setPlayer(player);
        }
    }

    public void resumePlayback() {
        // When offline it only shows the error toast and leaves shouldResume unchanged; when
        // online it retries, warns when not on wifi and sets the flag.
        if (NetworkUtils.isNetworkConnected()) {
            if (playerView != null) {
                playerView.retryPlayback();
                if (!NetworkUtils.isWifiConnected()) {
                    ToastHelper.showNoWifiToast(getActivity());
                }
            }
            shouldResume = true;
        } else {
            showNetworkErrorIfOffline();
        }
    }

    public void stopPlayback() {
        if (playerView != null) {
            playerView.resume();
        }
        // Sets shouldResume to true whether or not a view exists.
        shouldResume = true;
    }

    private void onNetworkRetry() {
        showNetworkErrorIfOffline();
    }
}
