// Stand-in for ExoPlayer's Player, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2;

import trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface Player {
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
    }
}
