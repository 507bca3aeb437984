// Stand-in for ExoPlayer's Player (minified if.c1), which is on Google's Maven only (not reachable here).
package if_;

import trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

public interface c1_2 {
    /** Player.EventListener. */
    interface c_2 {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackParametersChanged(b1_2 playbackParameters) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
    }
}
